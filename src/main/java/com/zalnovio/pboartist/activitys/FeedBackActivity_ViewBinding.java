/*
 * Binds FeedBackActivity's back button, OK text and three edit fields from a view tree, and routes
 * clicks on the first two to the activity's onClick. The constructor fills the activity's fields
 * and keeps the two clicked views. unbind undoes that once: it clears the fields and detaches both
 * listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View llBackClick;
  private View tvOkClick;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binding against the window's decor view needs the activity's content view to be set already,
    // or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception findRequiredView throws when the id is
    // absent from the tree.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept here so unbind can detach the listener later.
    llBackClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished on the main thread, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvOk = null;
    target.etName = null;
    target.etFeedback = null;
    target.etPhone = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
  }
}
