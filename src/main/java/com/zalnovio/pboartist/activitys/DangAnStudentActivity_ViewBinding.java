/*
 * Finds the views that DangAnStudentActivity declares with @BindView, assigns them to its fields,
 * and forwards clicks on ll_add, ll_back and btn_search to its onViewClicked through debouncing
 * listeners. The constructor binds everything in one pass. unbind undoes this by nulling the
 * fields and detaching the listeners, and it can succeed only once per instance.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DangAnStudentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private DangAnStudentActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners later.
   */
  private View view2131296997;

  private View view2131297005;

  private View view2131296409;

  @UiThread
  public DangAnStudentActivity_ViewBinding(DangAnStudentActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangAnStudentActivity_ViewBinding(final DangAnStudentActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // ll_add is both a field and a click source, so it is looked up once, cast to TextView for the
    // field, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296409 = view;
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
    DangAnStudentActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.pullRefreshGrid = null;
    target.recyclerView = null;
    target.llTop = null;
    target.llAdd = null;
    target.txtTip = null;

    // Removing the listeners drops the references from these views back to the activity.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
