/*
 * Fills the search fragment's grid, refresh layout, hot search flow layout and lately panel from
 * an inflated view by id and type, and nulls all four on unbind. Unbind works only once, because
 * the stored target is cleared on the first call.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSearchFiveFrag_ViewBinding implements Unbinder {
  private NewSearchFiveFrag target;

  @UiThread
  public NewSearchFiveFrag_ViewBinding(NewSearchFiveFrag target, View source) {
    this.target = target;

    // The grid is stored in a field named recyclerView but is looked up as a GridView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hotSearch, "field 'gvHotSearch'", FlowLayout.class);
    target.llLately = Utils.findRequiredViewAsType(source, R.id.ll_lately, "field 'llLately'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchFiveFrag target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartrefresh = null;
    target.gvHotSearch = null;
    target.llLately = null;
  }
}
