/*
 * Binds the fragment's six @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in the fragment creates this object, and the
 * returned Unbinder is kept in the fragment's unbinder field.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSearchFourFrag_ViewBinding implements Unbinder {
  private NewSearchFourFrag target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or its view has another
   * type, so the layout must contain all six views.
   */
  @UiThread
  public NewSearchFourFrag_ViewBinding(NewSearchFourFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hotSearch, "field 'gvHotSearch'", FlowLayout.class);
    target.llLately = Utils.findRequiredViewAsType(source, R.id.ll_lately, "field 'llLately'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchFourFrag target = this.target;
    // Because target is set to null here, a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtName = null;
    target.listExpand = null;
    target.smartrefresh = null;
    target.gvHotSearch = null;
    target.llLately = null;
  }
}
