/*
 * Fills MyResourceActivity's nine view fields from the layout. Clicks on the back row, the avatar
 * and the save button go to its onClick through debouncing listeners. A lookup fails with an error
 * naming the field if its id is missing or the view has the wrong type. unbind nulls the fields,
 * removes the three listeners and throws if called again.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class MyResourceActivity_ViewBinding implements Unbinder {
  private MyResourceActivity target;

  private View llBackClick;
  private View ivIconClick;
  private View btnSaveClick;

  @UiThread
  public MyResourceActivity_ViewBinding(MyResourceActivity target) {
    // Lookups use the window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResourceActivity_ViewBinding(final MyResourceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener keeps a quick double tap from running onClick twice, for example
    // sending two saves or opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields and radio buttons take no clicks, so each is found and cast in one step.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etTruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'etTruename'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClick = view;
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
    MyResourceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivIcon = null;
    target.etNickname = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etTruename = null;
    target.etQq = null;
    target.etSignature = null;
    target.btnSave = null;

    // Removing the listeners drops the references these views hold, through the listeners, to the
    // activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    ivIconClick.setOnClickListener(null);
    ivIconClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
