/*
 * Butter Knife binding for TeacherDetailActivity: the constructor finds each view by id under the
 * source view, casts it to the field's type and stores it in the activity. The three clickable
 * views get debouncing listeners that forward to target.onClick, and their references are kept so
 * unbind can detach them. unbind clears every field and listener, and it throws if it is called a
 * second time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeacherDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View llBackClickable;
  private View ivLikeClickable;
  private View tvControlClickable;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // onClick method it serves.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickable = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or like reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacherIcon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onClick'");
    target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    tvControlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
    target.rgTeacher = Utils.findRequiredViewAsType(source, R.id.rg_teacher, "field 'rgTeacher'", RadioGroup.class);
    target.lvPic = Utils.findRequiredViewAsType(source, R.id.lv_pic, "field 'lvPic'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.tvSign = null;
    target.ivLike = null;
    target.tvNum = null;
    target.tvIntro = null;
    target.tvControl = null;
    target.lvVideo = null;
    target.scrollView = null;
    target.rgTeacher = null;
    target.lvPic = null;

    // Listeners are detached after the fields are cleared, so no click can reach the activity
    // afterwards.
    llBackClickable.setOnClickListener(null);
    llBackClickable = null;
    ivLikeClickable.setOnClickListener(null);
    ivLikeClickable = null;
    tvControlClickable.setOnClickListener(null);
    tvControlClickable = null;
  }
}
