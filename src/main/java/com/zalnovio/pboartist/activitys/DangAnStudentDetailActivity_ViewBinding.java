/*
 * Wires a DangAnStudentDetailActivity's views to its fields and click handler, looking each one up
 * by resource id under a single root view. The constructor fills fourteen plain fields, binds
 * txt_four, txt_one and txt_three both as fields and as click sources, binds ll_top as a field,
 * and attaches listeners alone to ll_back and txt_two. Every click listener forwards to the same
 * target.onViewClicked, so that method has to tell the five views apart by id. unbind reverses all
 * of this once, after which the activity holds no bound views.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class DangAnStudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as cleared.
   */
  private DangAnStudentDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, including views with
   * no field on the target, such as ll_back and txt_two.
   */
  private View txtFourView;

  private View txtOneView;

  private View txtThreeView;

  private View llBackView;

  private View txtTwoView;

  @UiThread
  public DangAnStudentDetailActivity_ViewBinding(DangAnStudentDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangAnStudentDetailActivity_ViewBinding(final DangAnStudentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtJie = Utils.findRequiredViewAsType(source, R.id.txt_jie, "field 'txtJie'", TextView.class);
    target.txtBanji = Utils.findRequiredViewAsType(source, R.id.txt_banji, "field 'txtBanji'", TextView.class);
    target.txtSushe = Utils.findRequiredViewAsType(source, R.id.txt_sushe, "field 'txtSushe'", TextView.class);
    target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    target.txtTime2 = Utils.findRequiredViewAsType(source, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // A view that is both a field and a click source is found once, cast for the field, kept for
    // unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.txt_four, "field 'txt_four' and method 'onViewClicked'");
    target.txt_four = Utils.castView(view, R.id.txt_four, "field 'txt_four'", TextView.class);
    txtFourView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so
    // near-simultaneous taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_one, "field 'txt_one' and method 'onViewClicked'");
    target.txt_one = Utils.castView(view, R.id.txt_one, "field 'txt_one'", TextView.class);
    txtOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three, "field 'txt_three' and method 'onViewClicked'");
    target.txt_three = Utils.castView(view, R.id.txt_three, "field 'txt_three'", TextView.class);
    txtThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // ll_back has no field on the target; it is looked up only to receive the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_two, "method 'onViewClicked'");
    txtTwoView = view;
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
    DangAnStudentDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd2 = null;
    target.img = null;
    target.txtName = null;
    target.txtSex = null;
    target.txtAccount = null;
    target.txtJie = null;
    target.txtBanji = null;
    target.txtSushe = null;
    target.txtSchool = null;
    target.txtTime1 = null;
    target.txtTime2 = null;
    target.txt_tip = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txt_four = null;
    target.txt_one = null;
    target.txt_three = null;
    target.ll_top = null;

    // Detaching the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity reachable.
    txtFourView.setOnClickListener(null);
    txtFourView = null;
    txtOneView.setOnClickListener(null);
    txtOneView = null;
    txtThreeView.setOnClickListener(null);
    txtThreeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    txtTwoView.setOnClickListener(null);
    txtTwoView = null;
  }
}
