/*
 * Butter Knife binding for EditMemberActivity: the constructor looks up the six annotated views
 * under the root view and assigns them to the activity's fields. It also gives the back and save
 * views debouncing click listeners that both forward to onViewClicked. unbind clears those fields
 * and listeners, and a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class EditMemberActivity_ViewBinding implements Unbinder {
  private EditMemberActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297005;

  private View view2131297914;

  @UiThread
  public EditMemberActivity_ViewBinding(EditMemberActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMemberActivity_ViewBinding(final EditMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTotalStu = Utils.findRequiredViewAsType(source, R.id.txt_total_stu, "field 'txtTotalStu'", TextView.class);
    target.gvStu = Utils.findRequiredViewAsType(source, R.id.gv_stu, "field 'gvStu'", GridView.class);
    target.txtTotalTeacher = Utils.findRequiredViewAsType(source, R.id.txt_total_teacher, "field 'txtTotalTeacher'", TextView.class);
    target.gvTeacher = Utils.findRequiredViewAsType(source, R.id.gv_teacher, "field 'gvTeacher'", GridView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked with
    // the clicked view.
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
    EditMemberActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTotalStu = null;
    target.gvStu = null;
    target.txtTotalTeacher = null;
    target.gvTeacher = null;
    target.llTeacher = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
  }
}
