/*
 * Butter Knife binding for DianMingClassTjActivity. The constructor looks up six views into the
 * activity's fields. txt_one is both stored in txtOne and given a click listener, while ll_back
 * only gets a listener; both forward to onViewClicked. unbind nulls the fields and removes the
 * listeners. The one-argument constructor binds against the window's decor view.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

import org.angmarch.views.NiceSpinner;

public class DianMingClassTjActivity_ViewBinding implements Unbinder {
  private DianMingClassTjActivity target;

  /**
   * Holds the txt_one view so that unbind can remove its listener.
   */
  private View view2131297908;

  /**
   * Holds the back view so that unbind can remove its listener.
   */
  private View view2131297005;

  @UiThread
  public DianMingClassTjActivity_ViewBinding(DianMingClassTjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianMingClassTjActivity_ViewBinding(final DianMingClassTjActivity target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The view serves both a field and a click method, so it is fetched once untyped and then
    // cast; the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_one, "field 'txtOne' and method 'onViewClicked'");
    target.txtOne = Utils.castView(view, R.id.txt_one, "field 'txtOne'", TextView.class);
    view2131297908 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", NiceSpinner.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", NiceSpinner.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianMingClassTjActivity target = this.target;
    // unbind can succeed only once: target is cleared before anything else, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.llDate = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the activity after unbinding.
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
