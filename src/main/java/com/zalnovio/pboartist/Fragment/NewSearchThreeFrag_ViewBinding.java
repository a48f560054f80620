/*
 * Fills the six view fields of NewSearchThreeFrag from the inflated layout and clears them again;
 * ButterKnife.bind in onCreateView creates it, and its unbind method nulls the same fields.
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

public class NewSearchThreeFrag_ViewBinding implements Unbinder {
  private NewSearchThreeFrag target;

  @UiThread
  public NewSearchThreeFrag_ViewBinding(NewSearchThreeFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has a different view
    // type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hotSearch, "field 'gvHotSearch'", FlowLayout.class);
    target.llLately = Utils.findRequiredViewAsType(source, R.id.ll_lately, "field 'llLately'", LinearLayout.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchThreeFrag target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same six fields the constructor set.
    target.recyclerView = null;
    target.smartrefresh = null;
    target.txtName = null;
    target.gvHotSearch = null;
    target.llLately = null;
    target.listExpand = null;
  }
}
