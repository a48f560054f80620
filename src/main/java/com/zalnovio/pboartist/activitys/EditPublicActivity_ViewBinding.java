/*
 * Butter Knife binding for EditPublicActivity: the constructor looks up the pull-to-refresh grid
 * under the root view and stores it in the activity. It gives the back, cancel, non-public and
 * public views debouncing click listeners that all forward to onViewClicked, which switches on the
 * view id. unbind clears the grid field and detaches all four listeners, and it throws if the
 * bindings are already cleared.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class EditPublicActivity_ViewBinding implements Unbinder {
  private EditPublicActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297005;

  private View view2131296390;

  private View view2131296401;

  private View view2131296406;

  @UiThread
  public EditPublicActivity_ViewBinding(EditPublicActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPublicActivity_ViewBinding(final EditPublicActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or the view is not a PullToRefreshGridView.
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // The debouncing listener suppresses rapid repeated clicks, such as a double tap that could
    // send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_pub, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'onViewClicked'");
    view2131296406 = view;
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
    EditPublicActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshGrid = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
