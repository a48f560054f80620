/*
 * Connects LoginActivity2's view fields to its layout and sends eight clicks to the activity's
 * onClick: the checkbox, login, forget-password, register, the three social rows and txt_jiazhang.
 * The constructor finds each view by id under the source view, casts it to the field's type and
 * assigns it on the target. Clickable views are also stored in this binding so that unbind can
 * remove their listeners. unbind is allowed once; it nulls the target's fields and then detaches
 * and drops the eight listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private LoginActivity2 target;

  /**
   * One reference per click source, kept apart from the target's fields because those are nulled
   * first in unbind.
   */
  private View checkboxClick;
  private View btnLoginClick;
  private View tvForgetPsdClick;
  private View tvRegisterClick;
  private View llQqClick;
  private View llWechatClick;
  private View llSinaClick;
  /**
   * txt_jiazhang has a click handler but no field on the target, so this is the only reference to
   * that view.
   */
  private View viewTxtJiazhangClick;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // The decor view covers the whole window; it works only once the activity's content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast happen in one call. A missing id or a view of the wrong class throws
    // with the field's name in the message.
    target.etUserNameStu = Utils.findRequiredViewAsType(source, R.id.et_userName_stu, "field 'etUserNameStu'", EditText.class);
    // The checkbox gets a click listener like the buttons do, so each tap also reaches onClick,
    // where it has to be told apart by its id.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxClick = view;
    // DebouncingOnClickListener passes one click and ignores further clicks until a re-enable
    // posted to the main thread runs, so a double tap on login calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, so that method dispatches
        // on the view's id.
        target.onClick(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPsd, "field 'tvForgetPsd' and method 'onClick'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forgetPsd, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and the three layout containers are fields only; this binding gives them no click
    // behaviour.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onClick'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onClick'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    llSinaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The description names only the method, because this view is never stored on the target; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.txt_jiazhang, "method 'onClick'");
    viewTxtJiazhangClick = view;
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
    LoginActivity2 target = this.target;
    // The local copy and the early null on the field make a repeated unbind fail here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is released on the target, so the activity must not touch these views after
    // unbind.
    target.etUserNameStu = null;
    target.checkbox = null;
    target.etUserName = null;
    target.etPass = null;
    target.btnLogin = null;
    target.tvForgetPsd = null;
    target.imageView = null;
    target.tvRegister = null;
    target.llQq = null;
    target.llWechat = null;
    target.llSina = null;
    target.llContent = null;
    target.llTitle = null;
    target.llBottom = null;

    // Removing each listener before dropping the reference frees the anonymous listeners that hold
    // the activity.
    checkboxClick.setOnClickListener(null);
    checkboxClick = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    tvForgetPsdClick.setOnClickListener(null);
    tvForgetPsdClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    llQqClick.setOnClickListener(null);
    llQqClick = null;
    llWechatClick.setOnClickListener(null);
    llWechatClick = null;
    llSinaClick.setOnClickListener(null);
    llSinaClick = null;
    viewTxtJiazhangClick.setOnClickListener(null);
    viewTxtJiazhangClick = null;
  }
}
