/*
 * Binds the teacher-detail activity's views into its fields and sends clicks on the back row and
 * on the control text to the activity's one onClick(View), which can tell the two apart by the
 * view it receives. The two-argument constructor looks everything up under a given source view.
 * The one-argument form uses the activity window's decor view as that source. unbind clears every
 * field and detaches both listeners, and it may run only once.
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

public class StudioTopTeacherDetailActivity_ViewBinding implements Unbinder {
  private StudioTopTeacherDetailActivity target;

  /**
   * Holds the back-row view so unbind can detach the listener it was given; the next field does
   * the same for the control text.
   */
  private View view2131297005;

  private View view2131297708;

  @UiThread
  public StudioTopTeacherDetailActivity_ViewBinding(StudioTopTeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing from the
   * source, so the layout must contain all nine ids.
   */
  @UiThread
  public StudioTopTeacherDetailActivity_ViewBinding(final StudioTopTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back row is looked up as a plain View first, because it gets both a field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297005 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacherIcon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
    // The field is named like a TextView but holds a WebView; the cast fails if the layout's view
    // has another type.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onClick'");
    target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video list and the scroll view use the app's own view classes, so the layout must
    // declare those exact types.
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
    target.rgTeacher = Utils.findRequiredViewAsType(source, R.id.rg_teacher, "field 'rgTeacher'", RadioGroup.class);
    target.lvPic = Utils.findRequiredViewAsType(source, R.id.lv_pic, "field 'lvPic'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioTopTeacherDetailActivity target = this.target;
    // A second unbind is refused here, since target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.tvIntro = null;
    target.tvControl = null;
    target.lvVideo = null;
    target.scrollView = null;
    target.rgTeacher = null;
    target.lvPic = null;

    // Detaching the listeners drops their references to the activity, so a view that outlives it
    // cannot call back into it.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;
  }
}
