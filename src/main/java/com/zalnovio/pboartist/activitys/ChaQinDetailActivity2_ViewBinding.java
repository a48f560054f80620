/*
 * Connects ChaQinDetailActivity2 to its layout. The two-argument constructor finds recyclerView in
 * source and sets it on the activity. It also attaches a debounced ll_back listener that forwards
 * to onViewClicked. The one-argument constructor uses the window's decor view. unbind clears the
 * field and listener, and only one call is allowed.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class ChaQinDetailActivity2_ViewBinding implements Unbinder {
  private ChaQinDetailActivity2 target;

  /**
   * Kept so that unbind can remove the ll_back listener.
   */
  private View view2131297005;

  @UiThread
  public ChaQinDetailActivity2_ViewBinding(ChaQinDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaQinDetailActivity2_ViewBinding(final ChaQinDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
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
    ChaQinDetailActivity2 target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
