/*
 * Connects FocusPtFragment's txtName and listExpand fields to the title and list_expand views in
 * the inflated layout, failing if a view is missing or of the wrong type. unbind clears both
 * fields.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class FocusPtFragment_ViewBinding implements Unbinder {
  private FocusPtFragment target;

  @UiThread
  public FocusPtFragment_ViewBinding(FocusPtFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtName'", TextView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusPtFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.listExpand = null;
  }
}
