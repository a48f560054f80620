/*
 * Uses ButterKnife to bind WorkListContentActivity's twelve view fields and to route taps on
 * eleven views to its onViewClicked. The constructor looks each view up under the decor view or a
 * given root. Three views, img_upload, view_mask and tv_edit, are both fields and click sources,
 * and one lookup serves each of them. Every listener calls the same onViewClicked with the tapped
 * view, so that method has to switch on the view id. unbind nulls the fields and detaches every
 * listener.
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

public class WorkListContentActivity_ViewBinding implements Unbinder {
  private WorkListContentActivity target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener.
   */
  private View viewBtnCancleClick;
  private View viewBtnOkClick;
  private View viewImgPicClick;
  private View viewImgTakeClick;
  private View imgUploadClick;
  private View viewLlBackClick;
  private View tvEditClick;
  private View viewBtnSubmitClick;
  private View viewMaskClick;
  private View viewTxtCancleClick;
  private View viewTxtDelClick;

  @UiThread
  public WorkListContentActivity_ViewBinding(WorkListContentActivity target) {
    // Binding against the decor view needs the activity's layout already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListContentActivity_ViewBinding(final WorkListContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the field text when the id is
    // absent or the view is not of the stated class.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", PullToRefreshGridView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // A single lookup serves both the imgUpload field and its click. castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    imgUploadClick = view;
    // All eleven listeners pass the tapped view to onViewClicked; a tap arriving before the last
    // one has been re-enabled on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_mask is kept as a plain View field and is also clickable.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = Utils.castView(view, R.id.view_mask, "field 'viewMask'", View.class);
    viewMaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click binding just need the id present and of the right class.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tv_edit, like img_upload and view_mask, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAdd2 and etName2 are a second row alongside llAdd and etName, bound the same way.
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'etName2'", EditText.class);
    target.txtg = Utils.findRequiredViewAsType(source, R.id.txtg, "field 'txtg'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    // From here on, the views are bound only for their clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    viewBtnCancleClick = view;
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
    view = Utils.findRequiredView(source, R.id.img_pic, "method 'onViewClicked'");
    viewImgPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_take, "method 'onViewClicked'");
    viewImgTakeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back goes to onViewClicked as well, so closing the screen is also handled there.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancle, "method 'onViewClicked'");
    viewTxtCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_del, "method 'onViewClicked'");
    viewTxtDelClick = view;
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
    WorkListContentActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the twelve bound fields is cleared so the activity no longer holds the views.
    target.gvPics = null;
    target.tvTitleName = null;
    target.imgUpload = null;
    target.viewMask = null;
    target.llAdd = null;
    target.etName = null;
    target.tvEdit = null;
    target.llAdd2 = null;
    target.etName2 = null;
    target.txtg = null;
    target.llBottom = null;
    target.txtTip = null;

    // Each of the eleven stored click views loses its listener. This includes the three that are
    // also fields, whose listener fields are separate from the activity's.
    viewBtnCancleClick.setOnClickListener(null);
    viewBtnCancleClick = null;
    viewBtnOkClick.setOnClickListener(null);
    viewBtnOkClick = null;
    viewImgPicClick.setOnClickListener(null);
    viewImgPicClick = null;
    viewImgTakeClick.setOnClickListener(null);
    viewImgTakeClick = null;
    imgUploadClick.setOnClickListener(null);
    imgUploadClick = null;
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    viewBtnSubmitClick.setOnClickListener(null);
    viewBtnSubmitClick = null;
    viewMaskClick.setOnClickListener(null);
    viewMaskClick = null;
    viewTxtCancleClick.setOnClickListener(null);
    viewTxtCancleClick = null;
    viewTxtDelClick.setOnClickListener(null);
    viewTxtDelClick = null;
  }
}
