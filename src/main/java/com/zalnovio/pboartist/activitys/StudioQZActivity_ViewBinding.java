/*
 * Butter Knife binding for StudioQZActivity: the constructor looks up each required view under the
 * source view, assigns the activity's fields and attaches debounced click listeners that forward
 * to onClick. unbind nulls those fields and listeners and may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.slidelist.ScrollInListView;
import com.zalnovio.pboartist.slidelist.Scrollview;

public class StudioQZActivity_ViewBinding implements Unbinder {
  private StudioQZActivity target;

  private View llBackView;
  private View llAddView;

  @UiThread
  public StudioQZActivity_ViewBinding(StudioQZActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioQZActivity_ViewBinding(final StudioQZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv and srl are bound without click handlers, so no view references are kept for them.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ScrollInListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioQZActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llAdd = null;
    target.lv = null;
    target.srl = null;

    // Click listeners are removed so the views no longer reference the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
