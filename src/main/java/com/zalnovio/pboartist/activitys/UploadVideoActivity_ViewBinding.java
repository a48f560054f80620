/*
 * Binds UploadVideoActivity. The three text inputs are looked up as EditText. The four picker
 * texts are looked up, cast to TextView and given click listeners. The back row and the upload
 * button get listeners only. All six listeners call the activity's single onClick, which tells
 * them apart by view id. Each clicked view is kept in its own field here, so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  /**
   * One field per clickable view. These are the only references unbind uses to clear the
   * listeners, since two of the views have no field in the activity.
   */
  private View viewLlBackClick;
  private View tvCatClick;
  private View tvFileClick;
  private View tvImgClick;
  private View tvMobImgClick;
  private View viewBtnUploadClick;

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the message names the field so
    // the failing binding can be identified.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    // findRequiredView followed by castView uses the same view both as the activity's field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.tv_cat, "field 'tvCat' and method 'onClick'");
    target.tvCat = Utils.castView(view, R.id.tv_cat, "field 'tvCat'", TextView.class);
    tvCatClick = view;
    // Debounced, so a double tap on the category text opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onClick'");
    target.tvFile = Utils.castView(view, R.id.tv_file, "field 'tvFile'", TextView.class);
    tvFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img, "field 'tvImg' and method 'onClick'");
    target.tvImg = Utils.castView(view, R.id.tv_img, "field 'tvImg'", TextView.class);
    tvImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mob_img, "field 'tvMobImg' and method 'onClick'");
    target.tvMobImg = Utils.castView(view, R.id.tv_mob_img, "field 'tvMobImg'", TextView.class);
    tvMobImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back and btn_upload are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    viewBtnUploadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAuthor = null;
    target.etText = null;
    target.tvCat = null;
    target.tvFile = null;
    target.tvImg = null;
    target.tvMobImg = null;

    // The activity's fields are already null at this point, so the listeners are removed through
    // the views held here.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    tvCatClick.setOnClickListener(null);
    tvCatClick = null;
    tvFileClick.setOnClickListener(null);
    tvFileClick = null;
    tvImgClick.setOnClickListener(null);
    tvImgClick = null;
    tvMobImgClick.setOnClickListener(null);
    tvMobImgClick = null;
    viewBtnUploadClick.setOnClickListener(null);
    viewBtnUploadClick = null;
  }
}
