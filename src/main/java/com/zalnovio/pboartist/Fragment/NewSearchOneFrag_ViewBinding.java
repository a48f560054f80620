/*
 * Connects the fragment's six view fields to the inflated layout and releases them again. The
 * constructor looks up each id in the source view and casts it to the field's type, and unbind
 * sets every field back to null.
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

public class NewSearchOneFrag_ViewBinding implements Unbinder {
  private NewSearchOneFrag target;

  @UiThread
  public NewSearchOneFrag_ViewBinding(NewSearchOneFrag target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout without one of these six ids fails when it is bound.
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
    NewSearchOneFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call throw
    // IllegalStateException instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.txtName = null;
    target.listExpand = null;
    target.smartrefresh = null;
    target.gvHotSearch = null;
    target.llLately = null;
  }
}
