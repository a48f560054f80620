/*
 * Connects StudentWorkListContentActivity to its layout with ButterKnife helpers. It finds each
 * annotated view by id, casts it to its field type and stores it in the activity. The four
 * clickable views are routed to the activity's single onViewClicked, which branches on the view
 * id. unbind reverses all of this once and refuses a second call.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.R;

public class StudentWorkListContentActivity_ViewBinding implements Unbinder {
  private StudentWorkListContentActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners. Two of them, ll_back
   * and btn_ok, have no field in the activity.
   */
  private View viewLlBackClick;
  private View tvEditClick;
  private View viewBtnOkClick;
  private View viewMaskClick;

  @UiThread
  public StudentWorkListContentActivity_ViewBinding(StudentWorkListContentActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentWorkListContentActivity_ViewBinding(final StudentWorkListContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, rather than leaving a null field.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", PullToRefreshGridView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.imgUpload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    // view_mask is both a field and a click target, so it is found once, cast into the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = Utils.castView(view, R.id.view_mask, "field 'viewMask'", View.class);
    viewMaskClick = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'etName2'", EditText.class);
    target.txtg = Utils.findRequiredViewAsType(source, R.id.txtg, "field 'txtg'", TextView.class);
    // ll_back is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWorkListContentActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPics = null;
    target.tvTitleName = null;
    target.imgUpload = null;
    target.viewMask = null;
    target.tvEdit = null;
    target.llAdd2 = null;
    target.etName2 = null;
    target.txtg = null;

    // Each listener captures the activity, so removing the listeners releases it from the views.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    viewBtnOkClick.setOnClickListener(null);
    viewBtnOkClick = null;
    viewMaskClick.setOnClickListener(null);
    viewMaskClick = null;
  }
}
