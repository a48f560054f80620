/*
 * Binds ClassListActivity2's grid, refresh layout, title spinner, search field, top bar and add
 * button from the given root. Clicks on the add button, the back row and the search button all go
 * to one onViewClicked, which tells them apart by the view passed in. The back row and search
 * button get listeners but no field, so they are kept here only to detach those listeners in
 * unbind.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.angmarch.views.NiceSpinner;
import com.zalnovio.pboartist.R;

public class ClassListActivity2_ViewBinding implements Unbinder {
  private ClassListActivity2 target;

  private View viewLlBackClick;
  private View llAddClick;
  private View viewBtnSearchClick;

  @UiThread
  public ClassListActivity2_ViewBinding(ClassListActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity2_ViewBinding(final ClassListActivity2 target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_list, "field 'gridView'", GridView.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", SmartRefreshLayout.class);
    // The add view is found first as a plain View, so the same instance can be cast into llAdd and
    // also given the listener. A layout whose ll_add is not a TextView makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", TextView.class);
    llAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'niceSpinner'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Only the method is bound for the back row, so the failure message names just onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearchClick = view;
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
    ClassListActivity2 target = this.target;
    // The first call clears target, so any later call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.pullRefreshGrid = null;
    target.llAdd = null;
    target.niceSpinner = null;
    target.etSearch = null;
    target.llTop = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    llAddClick.setOnClickListener(null);
    llAddClick = null;
    viewBtnSearchClick.setOnClickListener(null);
    viewBtnSearchClick = null;
  }
}
