/*
 * Binds CartActivity's two grids and sends clicks on the back row to its onClick. Only the back
 * row's view is kept, so that unbind can remove its listener.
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

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View viewLlBackClick;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.gvTitle = Utils.findRequiredViewAsType(source, R.id.gv_title, "field 'gvTitle'", GridView.class);
    target.gvCart = Utils.findRequiredViewAsType(source, R.id.gv_cart, "field 'gvCart'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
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
    CartActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvTitle = null;
    target.gvCart = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
