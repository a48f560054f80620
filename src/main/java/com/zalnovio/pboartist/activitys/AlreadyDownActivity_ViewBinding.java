/*
 * Binds AlreadyDownActivity's list and empty-message views and sends back-button clicks to its
 * onViewClicked. unbind clears both fields and the listener, and throws if it is called twice.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class AlreadyDownActivity_ViewBinding implements Unbinder {
  private AlreadyDownActivity target;

  private View viewLlBackClick;

  @UiThread
  public AlreadyDownActivity_ViewBinding(AlreadyDownActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyDownActivity_ViewBinding(final AlreadyDownActivity target, View source) {
    this.target = target;

    View view;
    target.lvDown = Utils.findRequiredViewAsType(source, R.id.lv_down, "field 'lvDown'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDownActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDown = null;
    target.tvEmpty = null;

    // The listener is removed first, so a late click cannot reach the unbound activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
