/*
 * Wires ClassDetailActivity's bound fields to views under a root view and sends clicks from seven
 * views to onViewClicked, each through a debouncing listener. The one-argument constructor uses
 * the window's decor view as the root. Each clickable view is kept in its own field so unbind can
 * detach its listener afterwards. unbind nulls the activity's ten view fields and throws if called
 * a second time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

import org.angmarch.views.NiceSpinner;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that null as the sign that bindings are already
   * cleared.
   */
  private ClassDetailActivity target;

  private View etTeacherNameView;

  private View etTeacherName2View;

  private View etClassGradeView;

  private View btnLoginView;

  private View llBackView;

  private View btnSaveView;

  private View txtEditMemberView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // The decor view contains the activity's whole content, so every id below is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given type, with an error message that
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    // Views that are both a field and a click target are found once, then cast, so the error text
    // names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_teacher_name, "field 'etTeacherName' and method 'onViewClicked'");
    target.etTeacherName = Utils.castView(view, R.id.et_teacher_name, "field 'etTeacherName'", TextView.class);
    etTeacherNameView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so one quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_teacher_name2, "field 'etTeacherName2' and method 'onViewClicked'");
    target.etTeacherName2 = Utils.castView(view, R.id.et_teacher_name2, "field 'etTeacherName2'", TextView.class);
    etTeacherName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_class_grade, "field 'et_class_grade' and method 'onViewClicked'");
    target.et_class_grade = Utils.castView(view, R.id.et_class_grade, "field 'et_class_grade'", TextView.class);
    etClassGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.et_teacher_name4 = Utils.findRequiredViewAsType(source, R.id.et_teacher_name4, "field 'et_teacher_name4'", EditText.class);
    // ll_back, btn_save and txt_edit_member have no activity field; only their view is kept, so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_member, "method 'onViewClicked'");
    txtEditMemberView = view;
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
    ClassDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etClassName = null;
    target.etTeacherName = null;
    target.etTeacherName2 = null;
    target.et_class_grade = null;
    target.etTime = null;
    target.etNumber = null;
    target.btnLogin = null;
    target.etPhone = null;
    target.et_teacher_name4 = null;

    // Removing the listeners stops the views from holding the listener, which refers to the
    // activity.
    etTeacherNameView.setOnClickListener(null);
    etTeacherNameView = null;
    etTeacherName2View.setOnClickListener(null);
    etTeacherName2View = null;
    etClassGradeView.setOnClickListener(null);
    etClassGradeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    txtEditMemberView.setOnClickListener(null);
    txtEditMemberView = null;
  }
}
