/*
 * Binds AddMemberActivity's phone field and sends clicks on the back and add views to its one
 * onViewClicked handler, which switches on the view id. unbind clears the field, detaches both
 * listeners, and throws if it runs a second time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  private View viewLlBackClick;
  private View viewBtnAddClick;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Uses the window's decor view as the search root, so binding works once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one that is not an EditText, makes binding throw with a message naming
    // etPhone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAddClick = view;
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
    AddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    // Listeners are removed before the references are dropped, so no click reaches the activity
    // after unbind.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewBtnAddClick.setOnClickListener(null);
    viewBtnAddClick = null;
  }
}
