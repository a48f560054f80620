/*
 * Connects the class-list layout to a DangAnActivity by filling its view fields and sending clicks
 * on the add button, the back row and the search button to onViewClicked. Views are found by id
 * under a root view; a missing id or a wrong type throws an exception that names the field. The
 * back row and the search button get listeners but no field on the activity. They are held here
 * only so unbind can detach them. unbind may run once and nulls every field it set.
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

import org.angmarch.views.NiceSpinner;

public class DangAnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private DangAnActivity target;

  private View llAddView;

  private View llBackView;

  private View btnSearchView;

  @UiThread
  public DangAnActivity_ViewBinding(DangAnActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangAnActivity_ViewBinding(final DangAnActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The spinner is looked up under the tv_title id and must actually be a NiceSpinner, or the
    // cast throws.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'niceSpinner'", NiceSpinner.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", TextView.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    // Only a listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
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
    DangAnActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.pullRefreshGrid = null;
    target.recyclerView = null;
    target.niceSpinner = null;
    target.llTop = null;
    target.llAdd = null;
    target.txtTip = null;

    // Removing the listeners drops the views' references back to the activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
