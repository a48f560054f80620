/*
 * Connects fifteen view fields of StudentVideoWorkListContentActivity to views under a root.
 * Eleven clickable views, five of them also fields, all send their clicks to one
 * onViewClicked(View), which tells them apart by id. Each clicked view is also kept here, so
 * unbind can remove its listener. unbind nulls every field and listener reference, and it may run
 * only once.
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

public class StudentVideoWorkListContentActivity_ViewBinding implements Unbinder {
  private StudentVideoWorkListContentActivity target;

  /**
   * These references exist only for unbind; the six method-only views (back, cancel, delete,
   * cancel text, ok, submit) have no field in the activity.
   */
  private View viewLlBackClick;
  private View llAddFMPicClick;
  private View llAddFileClick;
  private View imgUploadClick;
  private View viewBtnCancleClick;
  private View viewTxtDelClick;
  private View viewTxtCancleClick;
  private View tvEditClick;
  private View viewBtnOkClick;
  private View viewBtnSubmitClick;
  private View viewMaskClick;

  @UiThread
  public StudentVideoWorkListContentActivity_ViewBinding(StudentVideoWorkListContentActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentVideoWorkListContentActivity_ViewBinding(final StudentVideoWorkListContentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field in the message.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", PullToRefreshGridView.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    imgUploadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler in the activity serves every button
        // through its id.
        target.onViewClicked(p0);
      }
    });
    // Display and input views get only a field and no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivFmPic = Utils.findRequiredViewAsType(source, R.id.iv_fmPic, "field 'ivFmPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_addFMPic, "field 'llAddFMPic' and method 'onViewClicked'");
    target.llAddFMPic = Utils.castView(view, R.id.ll_addFMPic, "field 'llAddFMPic'", LinearLayout.class);
    llAddFMPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addFile, "field 'llAddFile' and method 'onViewClicked'");
    target.llAddFile = Utils.castView(view, R.id.ll_addFile, "field 'llAddFile'", LinearLayout.class);
    llAddFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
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
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // viewMask is a plain View, but it takes clicks like a button, so a tap on it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = Utils.castView(view, R.id.view_mask, "field 'viewMask'", View.class);
    viewMaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtg = Utils.findRequiredViewAsType(source, R.id.txtg, "field 'txtg'", TextView.class);
    // Back is bound by method only; nothing in the activity refers to this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel, delete, cancel-text, ok and submit controls below follow the same method-only
    // pattern as back.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    viewBtnCancleClick = view;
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
    view = Utils.findRequiredView(source, R.id.txt_cancle, "method 'onViewClicked'");
    viewTxtCancleClick = view;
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmitClick = view;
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
    StudentVideoWorkListContentActivity target = this.target;
    // A second call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them in the activity
    // fails.
    target.gvPics = null;
    target.imgUpload = null;
    target.tvTitleName = null;
    target.etName = null;
    target.ivFmPic = null;
    target.llAddFMPic = null;
    target.txtFileName = null;
    target.llAddFile = null;
    target.llBottom = null;
    target.tvEdit = null;
    target.llAdd2 = null;
    target.etName2 = null;
    target.llAdd = null;
    target.viewMask = null;
    target.txtg = null;

    // Each listener is removed before its reference is dropped, so no view keeps a path back to
    // the activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    llAddFMPicClick.setOnClickListener(null);
    llAddFMPicClick = null;
    llAddFileClick.setOnClickListener(null);
    llAddFileClick = null;
    imgUploadClick.setOnClickListener(null);
    imgUploadClick = null;
    viewBtnCancleClick.setOnClickListener(null);
    viewBtnCancleClick = null;
    viewTxtDelClick.setOnClickListener(null);
    viewTxtDelClick = null;
    viewTxtCancleClick.setOnClickListener(null);
    viewTxtCancleClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    viewBtnOkClick.setOnClickListener(null);
    viewBtnOkClick = null;
    viewBtnSubmitClick.setOnClickListener(null);
    viewBtnSubmitClick = null;
    viewMaskClick.setOnClickListener(null);
    viewMaskClick = null;
  }
}
