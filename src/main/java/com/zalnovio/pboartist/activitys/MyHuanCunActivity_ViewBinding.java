/*
 * Binds MyHuanCunActivity's recycler view by id and sends clicks on the back button to
 * onViewClicked. unbind clears both, and it throws if it is called a second time.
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

public class MyHuanCunActivity_ViewBinding implements Unbinder {
  private MyHuanCunActivity target;

  private View llBackView;

  @UiThread
  public MyHuanCunActivity_ViewBinding(MyHuanCunActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHuanCunActivity_ViewBinding(final MyHuanCunActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Only the click is bound for ll_back. No activity field holds this view, so unbind clears its
    // listener through llBackView.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    MyHuanCunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
