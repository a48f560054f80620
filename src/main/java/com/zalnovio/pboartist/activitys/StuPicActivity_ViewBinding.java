/*
 * Fills StuPicActivity's title, list and refresh layout from a root view and sends back-button
 * clicks to onViewClicked. unbind nulls those fields, detaches the listener and may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnovio.pboartist.R;

public class StuPicActivity_ViewBinding implements Unbinder {
  private StuPicActivity target;

  private View viewLlBackClick;

  @UiThread
  public StuPicActivity_ViewBinding(StuPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuPicActivity_ViewBinding(final StuPicActivity target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button has no field in the activity; its view is held here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StuPicActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
