/*
 * Binds and unbinds JiaoXueFragment's pull-to-refresh grid: the constructor finds the view by id
 * and stores it in the fragment, and unbind clears that field.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class JiaoXueFragment_ViewBinding implements Unbinder {
  private JiaoXueFragment target;

  @UiThread
  public JiaoXueFragment_ViewBinding(JiaoXueFragment target, View source) {
    this.target = target;

    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoXueFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshGrid = null;
  }
}
