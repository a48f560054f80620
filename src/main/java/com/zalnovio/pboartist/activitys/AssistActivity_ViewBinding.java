/*
 * Binds AssistActivity's grid and title and sends clicks on the back and add views to its one
 * onViewClicked, which tells them apart by id. unbind clears the two fields and both listeners,
 * and throws if it runs twice.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.R;

public class AssistActivity_ViewBinding implements Unbinder {
  private AssistActivity target;

  private View viewLlBackClick;
  private View viewLlAddClick;

  @UiThread
  public AssistActivity_ViewBinding(AssistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistActivity_ViewBinding(final AssistActivity target, View source) {
    this.target = target;

    View view;
    // The grid must be a PullToRefreshGridView, or binding throws naming pullRefreshList.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_add is bound as a required view even when the activity hides it; a hidden view can still
    // hold a listener.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    viewLlAddClick = view;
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
    AssistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;
    target.title = null;

    // Listeners are removed before the view references are dropped, so no click reaches the
    // unbound activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewLlAddClick.setOnClickListener(null);
    viewLlAddClick = null;
  }
}
