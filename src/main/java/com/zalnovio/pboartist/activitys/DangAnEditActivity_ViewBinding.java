/*
 * Connects DangAnEditActivity to its layout views. The constructor looks up each view field by id
 * under the given root, cast to the field's type, and wires the ll_back and ll_add rows to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling those fields and
 * clearing the two listeners, and it may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.view.CircleImageView;

public class DangAnEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind.
   */
  private DangAnEditActivity target;

  /**
   * The two click targets are kept only so unbind can remove their listeners.
   */
  private View view2131297005;

  private View view2131296997;

  @UiThread
  public DangAnEditActivity_ViewBinding(DangAnEditActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangAnEditActivity_ViewBinding(final DangAnEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, naming the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etFather = Utils.findRequiredViewAsType(source, R.id.et_father, "field 'etFather'", EditText.class);
    target.etFatherPhone = Utils.findRequiredViewAsType(source, R.id.et_father_phone, "field 'etFatherPhone'", EditText.class);
    target.etMonther = Utils.findRequiredViewAsType(source, R.id.et_monther, "field 'etMonther'", EditText.class);
    target.etMontherPhone = Utils.findRequiredViewAsType(source, R.id.et_monther_phone, "field 'etMontherPhone'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.etOtherPhone = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'etOtherPhone'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    target.txtTime2 = Utils.findRequiredViewAsType(source, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    // Both clickable views forward to the same method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // which keeps a quick double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view2131296997 = view;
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
    DangAnEditActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.etIdcard = null;
    target.etPhone = null;
    target.etFather = null;
    target.etFatherPhone = null;
    target.etMonther = null;
    target.etMontherPhone = null;
    target.etOther = null;
    target.etOtherPhone = null;
    target.etSchool = null;
    target.txtTime1 = null;
    target.txtTime2 = null;
    target.etAddress = null;
    target.ivIcon = null;

    // The listeners are removed so the views no longer hold the activity.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
