/*
 * Connects TeacherResourceActivity's title and grid views to its fields and routes taps on ll_back
 * to the activity's no-argument onViewClicked. unbind clears those fields and the listener, and
 * throws if called twice.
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

public class TeacherResourceActivity_ViewBinding implements Unbinder {
  private TeacherResourceActivity target;

  private View viewLlBackClick;

  @UiThread
  public TeacherResourceActivity_ViewBinding(TeacherResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherResourceActivity_ViewBinding(final TeacherResourceActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view is of another class.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings here, the handler takes no view, since only one id leads to
        // it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.gridview = null;

    // The listener captures the activity, so it is removed before the view is dropped.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
