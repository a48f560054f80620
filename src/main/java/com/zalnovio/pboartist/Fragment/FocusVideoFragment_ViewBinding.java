/*
 * Connects FocusVideoFragment to its layout. The constructor looks up the pull-to-refresh grid,
 * the category label and the expandable category list by id and stores them in the fragment's
 * fields. unbind sets those three fields to null and forgets the fragment. btn is not handled
 * here; the fragment finds it itself.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class FocusVideoFragment_ViewBinding implements Unbinder {
  private FocusVideoFragment target;

  @UiThread
  public FocusVideoFragment_ViewBinding(FocusVideoFragment target, View source) {
    this.target = target;

    target.lvVipVideo = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'lvVipVideo'", PullToRefreshGridView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusVideoFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVipVideo = null;
    target.txtName = null;
    target.listExpand = null;
  }
}
