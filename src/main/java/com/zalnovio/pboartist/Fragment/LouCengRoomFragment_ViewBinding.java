/*
 * Copies the fragment's list view and refresh layout out of an inflated view into its fields, and
 * clears them on unbind. The constructor finds each view by id and checks its type.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LouCengRoomFragment_ViewBinding implements Unbinder {
  private LouCengRoomFragment target;

  @UiThread
  public LouCengRoomFragment_ViewBinding(LouCengRoomFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LouCengRoomFragment target = this.target;
    // Unbind is single use: the first call nulls the target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
