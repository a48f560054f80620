/*
 * Looks up the expandable list and the title text in the given view and stores them in
 * StudioFocusJxFragment's listExpand and txtName. unbind nulls both fields and the stored target,
 * and throws IllegalStateException if it is called a second time.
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

public class StudioFocusJxFragment_ViewBinding implements Unbinder {
  private StudioFocusJxFragment target;

  @UiThread
  public StudioFocusJxFragment_ViewBinding(StudioFocusJxFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, with an error that names the field.
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioFocusJxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listExpand = null;
    target.txtName = null;
  }
}
