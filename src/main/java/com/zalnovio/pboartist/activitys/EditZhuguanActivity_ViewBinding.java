/*
 * Binds EditZhuguanActivity's title, total-count label and grid from a root view, and sends clicks
 * on the back area and the save text to onViewClicked, which tells them apart by view id. Every
 * lookup is required, so a layout missing one of these ids makes construction fail.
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

public class EditZhuguanActivity_ViewBinding implements Unbinder {
  private EditZhuguanActivity target;

  private View view2131297005;

  private View view2131297914;

  @UiThread
  public EditZhuguanActivity_ViewBinding(EditZhuguanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditZhuguanActivity_ViewBinding(final EditZhuguanActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTotalStu = Utils.findRequiredViewAsType(source, R.id.txt_total_stu, "field 'txtTotalStu'", TextView.class);
    target.gvStu = Utils.findRequiredViewAsType(source, R.id.gv_stu, "field 'gvStu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // The debouncing listener drops further taps until it re-enables itself by a post to the main
    // thread, so a quick double tap on save gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "method 'onViewClicked'");
    view2131297914 = view;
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
    EditZhuguanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTotalStu = null;
    target.gvStu = null;

    // Clearing the listeners releases the anonymous classes that hold the activity; otherwise the
    // views would keep the finished activity reachable.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
  }
}
