/*
 * Connects a RegisterActivity to its layout. It looks up seven views by id and stores them in the
 * activity's fields. It also sends clicks on the back row, the send-code text and the register
 * button to the activity's onClick. Those three clicked views are also kept here, so that unbind
 * can take their listeners off and clear every field it filled. Construct it after the layout is
 * set, and call unbind only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  private View llBackClick;
  private View tvSendCodeClick;
  private View btnRegisterClick;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, if the layout lacks the id. castView
    // below also throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener passes one click to onClick and drops clicks that follow too
    // closely, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etRePsd = Utils.findRequiredViewAsType(source, R.id.et_rePsd, "field 'etRePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterClick = view;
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
    RegisterActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPsd = null;
    target.etRePsd = null;
    target.btnRegister = null;

    // Removing the listeners drops the views' references to listeners that still point at the
    // activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvSendCodeClick.setOnClickListener(null);
    tvSendCodeClick = null;
    btnRegisterClick.setOnClickListener(null);
    btnRegisterClick = null;
  }
}
