/*
 * Binds NewJxActivity's view fields and click handlers to views under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as that root. Each required
 * lookup throws if the id is absent or the view has the wrong type. Clicks on ll_search and
 * ll_back both go to onViewClicked through debouncing listeners, and unbind nulls the fields and
 * listeners and can run only once.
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

public class NewJxActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that call checks it to reject a second unbind.
   */
  private NewJxActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View llSearchView;

  private View llBackView;

  @UiThread
  public NewJxActivity_ViewBinding(NewJxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewJxActivity_ViewBinding(final NewJxActivity target, View source) {
    this.target = target;

    View view;
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the llSearch field and the click handler, so the view is found
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    NewJxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws the exception above.
    this.target = null;

    target.listExpand = null;
    target.pullRefreshGrid = null;
    target.title = null;
    target.txtTitle = null;
    target.llSearch = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
