/*
 * Binds UploadBannerActivity. It finds the required banner RecyclerView and sends clicks on the
 * back row and the upload button to onViewClicked. Those two views are kept so that unbind can
 * remove their listeners after clearing the activity's field.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class UploadBannerActivity_ViewBinding implements Unbinder {
  private UploadBannerActivity target;

  private View viewLlBackClick;
  private View viewBtnUploadClick;

  @UiThread
  public UploadBannerActivity_ViewBinding(UploadBannerActivity target) {
    // Looks views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBannerActivity_ViewBinding(final UploadBannerActivity target, View source) {
    this.target = target;

    View view;
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    // ll_back and btn_upload have no fields in the activity. Only their listeners are bound, so
    // these two references are the only handles unbind has for clearing them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    viewBtnUploadClick = view;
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
    UploadBannerActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanner = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewBtnUploadClick.setOnClickListener(null);
    viewBtnUploadClick = null;
  }
}
