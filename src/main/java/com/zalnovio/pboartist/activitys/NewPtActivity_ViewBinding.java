/*
 * Binds NewPtActivity's view fields and click handlers for ButterKnife. The constructor looks up
 * each view by id in the source view, assigns it to the activity's field, and routes clicks on
 * ll_search and ll_back to onViewClicked. unbind reverses all of this.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewPtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewPtActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131297005;

  private View view2131297121;

  @UiThread
  public NewPtActivity_ViewBinding(NewPtActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPtActivity_ViewBinding(final NewPtActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the view is missing or of the wrong type.
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // ll_search is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131297121 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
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
    NewPtActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listExpand = null;
    target.pullRefreshGrid = null;
    target.title = null;
    target.txtTitle = null;
    target.llSearch = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
