/*
 * Connects FocusTFragment to its layout. The constructor finds the RecyclerView with id
 * recyclerView_teachers in the given view and stores it in recyclerViewTeachers, and unbind clears
 * that field and forgets the fragment.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class FocusTFragment_ViewBinding implements Unbinder {
  private FocusTFragment target;

  @UiThread
  public FocusTFragment_ViewBinding(FocusTFragment target, View source) {
    this.target = target;

    target.recyclerViewTeachers = Utils.findRequiredViewAsType(source, R.id.recyclerView_teachers, "field 'recyclerViewTeachers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusTFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTeachers = null;
  }
}
