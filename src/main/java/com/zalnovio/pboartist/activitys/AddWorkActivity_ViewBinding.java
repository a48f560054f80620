/*
 * Binds AddWorkActivity's text fields, switches and labels from the layout, and routes clicks on
 * four views to its onViewClicked, which branches on view id. Those four views are kept in fields
 * so unbind can detach their listeners. unbind nulls every bound field of the activity and may run
 * only once; a later call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;

public class AddWorkActivity_ViewBinding implements Unbinder {
  private AddWorkActivity target;

  private View view2131297005;

  private View view2131296397;

  private View view2131297918;

  private View view2131297919;

  @UiThread
  public AddWorkActivity_ViewBinding(AddWorkActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkActivity_ViewBinding(final AddWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if its id is absent or the view's type does not
    // match, naming the field in the message.
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    target.et_class_sort = Utils.findRequiredViewAsType(source, R.id.et_class_sort, "field 'et_class_sort'", EditText.class);
    target.sbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'sbOne'", EaseSwitchButton.class);
    target.sbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'sbTwo'", EaseSwitchButton.class);
    target.sbThree = Utils.findRequiredViewAsType(source, R.id.sb_three, "field 'sbThree'", EaseSwitchButton.class);
    target.txtSel = Utils.findRequiredViewAsType(source, R.id.txt_sel, "field 'txtSel'", TextView.class);
    target.txt_sel2 = Utils.findRequiredViewAsType(source, R.id.txt_sel2, "field 'txt_sel2'", TextView.class);
    // ll_back, btn_login, txt_sel_class and txt_sel_class2 are bound only for clicks; the activity
    // holds no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // Each debouncing listener ignores a click that comes before the previous one has been
    // handled, and passes the clicked view through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sel_class, "method 'onViewClicked'");
    view2131297918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sel_class2, "method 'onViewClicked'");
    view2131297919 = view;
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
    AddWorkActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClassName = null;
    target.et_class_sort = null;
    target.sbOne = null;
    target.sbTwo = null;
    target.sbThree = null;
    target.txtSel = null;
    target.txt_sel2 = null;

    // Removing each listener drops that view's reference to a listener holding the activity.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297918.setOnClickListener(null);
    view2131297918 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
  }
}
