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

public class AddClassActivity_ViewBinding implements Unbinder {
  private AddClassActivity target;

  private View viewLlBackClick;
  private View etTeacherNameClick;
  private View etTeacherName2Click;
  private View etClassGradeClick;
  private View viewBtnLoginClick;

  @UiThread
  public AddClassActivity_ViewBinding(AddClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassActivity_ViewBinding(final AddClassActivity target, View source) {
    this.target = target;

    View view;
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_teacher_name, "field 'etTeacherName' and method 'onViewClicked'");
    target.etTeacherName = Utils.castView(view, R.id.et_teacher_name, "field 'etTeacherName'", TextView.class);
    etTeacherNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_teacher_name2, "field 'etTeacherName2' and method 'onViewClicked'");
    target.etTeacherName2 = Utils.castView(view, R.id.et_teacher_name2, "field 'etTeacherName2'", TextView.class);
    etTeacherName2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_class_grade, "field 'etClassGrade' and method 'onViewClicked'");
    target.etClassGrade = Utils.castView(view, R.id.et_class_grade, "field 'etClassGrade'", TextView.class);
    etClassGradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSort = Utils.findRequiredViewAsType(source, R.id.et_teacher_name4, "field 'etSort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLoginClick = view;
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
    AddClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClassName = null;
    target.etTeacherName = null;
    target.etTeacherName2 = null;
    target.etClassGrade = null;
    target.etSort = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    etTeacherNameClick.setOnClickListener(null);
    etTeacherNameClick = null;
    etTeacherName2Click.setOnClickListener(null);
    etTeacherName2Click = null;
    etClassGradeClick.setOnClickListener(null);
    etClassGradeClick = null;
    viewBtnLoginClick.setOnClickListener(null);
    viewBtnLoginClick = null;
  }
}
