/*
 * Connects ChaQinActivity to its layout. The two-argument constructor looks up recyclerView and
 * txt_name in source and stores them on the activity. It also attaches debounced click listeners
 * to ll_back and ll_search, and both forward to onViewClicked. The one-argument constructor uses
 * the window's decor view as source. unbind reverses all of this and may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class ChaQinActivity_ViewBinding implements Unbinder {
  private ChaQinActivity target;

  /**
   * Kept so that unbind can detach the ll_back listener.
   */
  private View view2131297005;

  /**
   * Kept so that unbind can detach the ll_search listener.
   */
  private View view2131297121;

  @UiThread
  public ChaQinActivity_ViewBinding(ChaQinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaQinActivity_ViewBinding(final ChaQinActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout without these ids fails here and not at a later use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131297121 = view;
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
    ChaQinActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_name = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
