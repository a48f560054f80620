/*
 * Wires ChangePsdActivity's views. It looks up the back row, the three password fields and the OK
 * button under the given root, stores them in the activity's fields, and routes clicks on the back
 * row and the button to the activity's onClick. unbind reverses this by clearing those fields and
 * detaching both listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View llBackClick;
  private View btnOkClick;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener drops a click that arrives while a previous click's handling is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_oldPsd, "field 'etOldPsd'", EditText.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_newPsd, "field 'etNewPsd'", EditText.class);
    target.etRePsd = Utils.findRequiredViewAsType(source, R.id.et_rePsd, "field 'etRePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClick = view;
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
    ChangePsdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etOldPsd = null;
    target.etNewPsd = null;
    target.etRePsd = null;
    target.btnOk = null;

    llBackClick.setOnClickListener(null);
    llBackClick = null;
    btnOkClick.setOnClickListener(null);
    btnOkClick = null;
  }
}
