/*
 * Connects the password-reset screen's views to ForgetPsdActivity's fields and sends clicks on its
 * back, register, send-code and find views to the activity's single onClick(View). The constructor
 * looks up each view by id under a root view, checks its type and assigns it. The four clickable
 * views are also kept in private fields so that unbind() can later detach their listeners.
 * unbind() undoes the constructor, may be called only once, and leaves the activity's bound fields
 * null.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); null means the bindings have been cleared.
   */
  private ForgetPsdActivity target;

  private View llBackClickTarget;

  private View tvRegisterClickTarget;

  private View tvSendCodeClickTarget;

  private View btnFindClickTarget;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity must already have
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickTarget = view;
    // Each listener passes the clicked view to the same onClick(View), so the activity must tell
    // the four sources apart by that view. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one call and are not kept in this
    // class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_newPsd, "field 'etNewPsd'", EditText.class);
    target.etRePsd = Utils.findRequiredViewAsType(source, R.id.et_rePsd, "field 'etRePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btnFind' and method 'onClick'");
    target.btnFind = Utils.castView(view, R.id.btn_find, "field 'btnFind'", Button.class);
    btnFindClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // A second unbind() fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvRegister = null;
    target.etPhone = null;
    target.textView2 = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etNewPsd = null;
    target.etRePsd = null;
    target.btnFind = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    llBackClickTarget.setOnClickListener(null);
    llBackClickTarget = null;
    tvRegisterClickTarget.setOnClickListener(null);
    tvRegisterClickTarget = null;
    tvSendCodeClickTarget.setOnClickListener(null);
    tvSendCodeClickTarget = null;
    btnFindClickTarget.setOnClickListener(null);
    btnFindClickTarget = null;
  }
}
