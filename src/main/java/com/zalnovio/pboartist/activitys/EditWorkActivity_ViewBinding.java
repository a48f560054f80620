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

/**
 * Wires EditWorkActivity's fields and sends all four clickable ids to its one onViewClicked. A new
 * clickable id needs both a binding here and a case in that switch.
 */
public class EditWorkActivity_ViewBinding implements Unbinder {
  private EditWorkActivity target;

  private View llBackView;
  private View btnLoginView;
  private View txtSelClassView;
  private View txtSelClass2View;

  @UiThread
  public EditWorkActivity_ViewBinding(EditWorkActivity target) {
    // The decor view is the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWorkActivity_ViewBinding(final EditWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another type, so the layout must
    // keep every one of these ids.
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    target.et_class_sort = Utils.findRequiredViewAsType(source, R.id.et_class_sort, "field 'et_class_sort'", EditText.class);
    target.sbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'sbOne'", EaseSwitchButton.class);
    target.sbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'sbTwo'", EaseSwitchButton.class);
    target.sbThree = Utils.findRequiredViewAsType(source, R.id.sb_three, "field 'sbThree'", EaseSwitchButton.class);
    target.txt_sel2 = Utils.findRequiredViewAsType(source, R.id.txt_sel2, "field 'txt_sel2'", TextView.class);
    target.txtSel = Utils.findRequiredViewAsType(source, R.id.txt_sel, "field 'txtSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables on the main
    // thread. This keeps a rapid double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sel_class, "method 'onViewClicked'");
    txtSelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sel_class2, "method 'onViewClicked'");
    txtSelClass2View = view;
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
    EditWorkActivity target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClassName = null;
    target.et_class_sort = null;
    target.sbOne = null;
    target.sbTwo = null;
    target.sbThree = null;
    target.txt_sel2 = null;
    target.txtSel = null;

    // Only the clickable views are kept as fields, so their listeners can be removed here, which
    // releases the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtSelClassView.setOnClickListener(null);
    txtSelClassView = null;
    txtSelClass2View.setOnClickListener(null);
    txtSelClass2View = null;
  }
}
