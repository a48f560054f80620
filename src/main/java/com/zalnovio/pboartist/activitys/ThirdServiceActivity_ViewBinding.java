/*
 * Butter Knife binding for ThirdServiceActivity. It finds the menu grid by id and stores it in the
 * activity. It wires three clickable views to onViewClicked through debouncing listeners. unbind
 * clears the field and detaches each listener.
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

public class ThirdServiceActivity_ViewBinding implements Unbinder {
  private ThirdServiceActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View llBackView;

  private View llCountView;

  private View llShouyiView;

  @UiThread
  public ThirdServiceActivity_ViewBinding(ThirdServiceActivity target) {
    // With no source given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdServiceActivity_ViewBinding(final ThirdServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if gv_menu is missing from the layout or is not a GridView.
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view local is reused for each clickable view, and each is stored in its own field
    // first.
    view = Utils.findRequiredView(source, R.id.ll_count, "method 'onViewClicked'");
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    llShouyiView = view;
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
    ThirdServiceActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMenu = null;

    // Detaching the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    llShouyiView.setOnClickListener(null);
    llShouyiView = null;
  }
}
