/*
 * Binds the title TextView and the expandable list from the fragment's root view into the
 * fragment's fields, and sets both fields back to null on unbind.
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

public class StudioFocusPtFragment_ViewBinding implements Unbinder {
  private StudioFocusPtFragment target;

  @UiThread
  public StudioFocusPtFragment_ViewBinding(StudioFocusPtFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtName'", TextView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioFocusPtFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.listExpand = null;
  }
}
