/*
 * Binds the fragment's six view fields to views in the inflated layout and clears them again.
 * ButterKnife.bind in onCreateView builds this class, and its unbind undoes the binding.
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

public class NewSearchTwoFrag_ViewBinding implements Unbinder {
  private NewSearchTwoFrag target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so a layout that lacks
   * any of these six views fails at bind time.
   */
  @UiThread
  public NewSearchTwoFrag_ViewBinding(NewSearchTwoFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hotSearch, "field 'gvHotSearch'", FlowLayout.class);
    target.llLately = Utils.findRequiredViewAsType(source, R.id.ll_lately, "field 'llLately'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchTwoFrag target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the unbound views.
    target.recyclerView = null;
    target.smartrefresh = null;
    target.gvHotSearch = null;
    target.llLately = null;
    target.txtName = null;
    target.listExpand = null;
  }
}
