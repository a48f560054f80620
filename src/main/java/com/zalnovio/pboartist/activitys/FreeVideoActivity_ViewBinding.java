/*
 * Binds FreeVideoActivity's back view and pull-to-refresh grid, sends back clicks to the
 * activity's no-argument onClick(), and releases both in unbind().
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class FreeVideoActivity_ViewBinding implements Unbinder {
  private FreeVideoActivity target;

  private View backClickTarget;

  @UiThread
  public FreeVideoActivity_ViewBinding(FreeVideoActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeVideoActivity_ViewBinding(final FreeVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onClick();
      }
    });
    target.lvFreeVideo = Utils.findRequiredViewAsType(source, R.id.lv_freeVideo, "field 'lvFreeVideo'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lvFreeVideo = null;

    // Detaching the listener drops its reference to the activity.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
  }
}
