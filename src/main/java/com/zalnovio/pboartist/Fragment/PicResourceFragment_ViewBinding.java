/*
 * Looks up the pull-to-refresh grid in the given view and stores it in PicResourceFragment's
 * pullRefreshGrid field. unbind clears the field and the stored target.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PicResourceFragment_ViewBinding implements Unbinder {
  private PicResourceFragment target;

  @UiThread
  public PicResourceFragment_ViewBinding(PicResourceFragment target, View source) {
    this.target = target;

    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicResourceFragment target = this.target;
    // The target is cleared before the field is nulled, so a second unbind throws here and does
    // not touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshGrid = null;
  }
}
