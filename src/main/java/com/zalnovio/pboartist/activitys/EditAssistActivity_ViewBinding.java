/*
 * Binds EditAssistActivity's title, total label and grid fields from the source view, and routes
 * clicks on ll_back and txt_save to onViewClicked through debouncing listeners. Those two views
 * get no field in the activity, so this object keeps them only so unbind can detach their
 * listeners. unbind works once, and a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class EditAssistActivity_ViewBinding implements Unbinder {
  private EditAssistActivity target;

  private View llBackClick;
  private View txtSaveClick;

  @UiThread
  public EditAssistActivity_ViewBinding(EditAssistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAssistActivity_ViewBinding(final EditAssistActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTotalStu = Utils.findRequiredViewAsType(source, R.id.txt_total_stu, "field 'txtTotalStu'", TextView.class);
    target.gvStu = Utils.findRequiredViewAsType(source, R.id.gv_stu, "field 'gvStu'", GridView.class);
    // The description names only the method, because ll_back is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "method 'onViewClicked'");
    txtSaveClick = view;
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
    EditAssistActivity target = this.target;
    // A second unbind throws here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTotalStu = null;
    target.gvStu = null;

    // Detaching each listener releases its captured reference to the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    txtSaveClick.setOnClickListener(null);
    txtSaveClick = null;
  }
}
