/*
 * Binds HuanCunDetailActivity's title and picture grid as fields, and hooks the back layout to
 * onViewClicked. The back view is kept only here so unbind, allowed once, can clear the two fields
 * and detach its listener.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class HuanCunDetailActivity_ViewBinding implements Unbinder {
  private HuanCunDetailActivity target;

  private View viewLlBackClick;

  @UiThread
  public HuanCunDetailActivity_ViewBinding(HuanCunDetailActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanCunDetailActivity_ViewBinding(final HuanCunDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    // Only a method is bound to ll_back, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanCunDetailActivity target = this.target;
    // A second unbind throws rather than touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.gvPics = null;

    // Removing the listener releases the reference it holds to the activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
