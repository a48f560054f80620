/*
 * Assigns the four view fields of NewSearchTwoPicFrag from the views with matching ids in the
 * inflated layout, and sets them back to null on unbind.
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

public class NewSearchTwoPicFrag_ViewBinding implements Unbinder {
  private NewSearchTwoPicFrag target;

  @UiThread
  public NewSearchTwoPicFrag_ViewBinding(NewSearchTwoPicFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists, so the layout must contain all
    // four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hotSearch, "field 'gvHotSearch'", FlowLayout.class);
    target.llLately = Utils.findRequiredViewAsType(source, R.id.ll_lately, "field 'llLately'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchTwoPicFrag target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields through the fragment sees null.
    target.recyclerView = null;
    target.smartrefresh = null;
    target.gvHotSearch = null;
    target.llLately = null;
  }
}
