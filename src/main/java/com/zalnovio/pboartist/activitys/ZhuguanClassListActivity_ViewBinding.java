/*
 * Connects a ZhuguanClassListActivity to its layout. The constructor looks up a GridView and two
 * clickable views under a root view, stores the grid on the activity, and sends both clicks to its
 * onViewClicked. The two view fields keep the clickable views so unbind can later detach their
 * listeners. unbind reverses the binding and can run only once per instance.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class ZhuguanClassListActivity_ViewBinding implements Unbinder {
  private ZhuguanClassListActivity target;

  private View view2131297005;

  private View view2131296402;

  @UiThread
  public ZhuguanClassListActivity_ViewBinding(ZhuguanClassListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuguanClassListActivity_ViewBinding(final ZhuguanClassListActivity target, View source) {
    this.target = target;

    View view;
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // A debouncing listener ignores clicks that follow too closely on an earlier one, so rapid
    // taps on back or OK reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuguanClassListActivity target = this.target;
    // Because target is cleared first, a second unbind call throws IllegalStateException instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
