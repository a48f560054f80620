/*
 * Connects ChaQinDetailActivity to its layout. The two-argument constructor finds recyclerView in
 * source and sets it on the activity. It also attaches a debounced ll_back listener that forwards
 * to onViewClicked. The one-argument constructor uses the window's decor view. unbind clears the
 * field and listener, and it can run once.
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

public class ChaQinDetailActivity_ViewBinding implements Unbinder {
  private ChaQinDetailActivity target;

  /**
   * Kept so that unbind can remove the ll_back listener.
   */
  private View view2131297005;

  @UiThread
  public ChaQinDetailActivity_ViewBinding(ChaQinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaQinDetailActivity_ViewBinding(final ChaQinDetailActivity target, View source) {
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
    ChaQinDetailActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
