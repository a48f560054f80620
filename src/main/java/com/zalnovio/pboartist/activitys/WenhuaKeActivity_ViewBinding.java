/*
 * Uses ButterKnife to connect WenhuaKeActivity's gvMenu field to the gv_menu view. Taps on ll_back
 * and tv_buy both go to the activity's onClick, which tells them apart by id. unbind clears the
 * field and both listeners, and fails if called twice.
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

public class WenhuaKeActivity_ViewBinding implements Unbinder {
  private WenhuaKeActivity target;

  private View viewLlBackClick;
  private View viewTvBuyClick;

  @UiThread
  public WenhuaKeActivity_ViewBinding(WenhuaKeActivity target) {
    // The decor view is the root for the lookups, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenhuaKeActivity_ViewBinding(final WenhuaKeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting "field 'gvMenu'" if gv_menu is missing or is not a
    // GridView.
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The one local variable is reused for each click view; each view is also stored in its own
    // field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    viewTvBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenhuaKeActivity target = this.target;
    // The target is read and set to null before clearing, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMenu = null;

    // Detaching the listeners stops them from calling the target after unbinding.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewTvBuyClick.setOnClickListener(null);
    viewTvBuyClick = null;
  }
}
