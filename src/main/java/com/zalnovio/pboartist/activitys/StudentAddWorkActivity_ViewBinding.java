/*
 * Connects StudentAddWorkActivity to its layout: it looks up the name field and sends clicks on
 * ll_back and btn_login to onViewClicked. unbind clears the field and both listeners, and may be
 * called only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class StudentAddWorkActivity_ViewBinding implements Unbinder {
  private StudentAddWorkActivity target;

  private View llBackView;
  private View btnLoginView;

  @UiThread
  public StudentAddWorkActivity_ViewBinding(StudentAddWorkActivity target) {
    // Without an explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAddWorkActivity_ViewBinding(final StudentAddWorkActivity target, View source) {
    this.target = target;

    View view;
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks on btn_login
    // starts one request, not several.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAddWorkActivity target = this.target;
    // A second unbind call throws rather than passing silently, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClassName = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
