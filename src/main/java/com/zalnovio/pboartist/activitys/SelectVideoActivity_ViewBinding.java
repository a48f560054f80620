/*
 * Binds SelectVideoActivity's grid, top bar and search field to layout views by id. It also routes
 * clicks on back, cancel, publish and search to onViewClicked through debouncing listeners. unbind
 * undoes all of this and may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class SelectVideoActivity_ViewBinding implements Unbinder {
  private SelectVideoActivity target;

  /**
   * Held so unbind can remove the back view's click listener; the next three fields do the same
   * for cancel, publish and search.
   */
  private View view2131297005;

  private View view2131296390;

  private View view2131296406;

  private View view2131296409;

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
    // Uses the window's decor view as root, so the ids are looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideoActivity_ViewBinding(final SelectVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the string
    // names the field in that error.
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // DebouncingOnClickListener drops a click that comes right after another. The clicked view is
    // passed on so onViewClicked can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'onViewClicked'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296409 = view;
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
    SelectVideoActivity target = this.target;
    // Nulling target first marks the binding cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshGrid = null;
    target.llTop = null;
    target.etSearch = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
