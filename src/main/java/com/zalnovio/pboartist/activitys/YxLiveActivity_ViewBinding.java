/*
 * Uses ButterKnife to send taps on ll_back to YxLiveActivity's onClick. The activity has no bound
 * fields, so the constructor only attaches one listener and unbind only removes it.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class YxLiveActivity_ViewBinding implements Unbinder {
  private YxLiveActivity target;

  private View viewLlBackClick;

  @UiThread
  public YxLiveActivity_ViewBinding(YxLiveActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxLiveActivity_ViewBinding(final YxLiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting "method 'onClick'" if ll_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YxLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw in the check above.
    this.target = null;


    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
