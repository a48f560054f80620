/*
 * Binds StudioCountActivity's llCount by id and forwards clicks on the back row to onViewClicked.
 * unbind clears the field and detaches that listener, and throws on a second call.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class StudioCountActivity_ViewBinding implements Unbinder {
  private StudioCountActivity target;

  private View viewLlBackClick;

  @UiThread
  public StudioCountActivity_ViewBinding(StudioCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioCountActivity_ViewBinding(final StudioCountActivity target, View source) {
    this.target = target;

    View view;
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    // ll_back only takes a click. The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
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
    StudioCountActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCount = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
