/*
 * Connects LouCengRoomActivity's name and pager fields to its layout and sends back clicks to
 * onViewClicked. The back view is stored only here, so that unbind can detach its listener after
 * nulling the target's fields. unbind may run once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class LouCengRoomActivity_ViewBinding implements Unbinder {
  private LouCengRoomActivity target;

  private View viewLlBackClick;

  @UiThread
  public LouCengRoomActivity_ViewBinding(LouCengRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LouCengRoomActivity_ViewBinding(final LouCengRoomActivity target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // onViewClicked takes no arguments, so the listener drops the clicked view; a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LouCengRoomActivity target = this.target;
    // A cleared target marks an earlier unbind and makes this call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.viewPager = null;

    // Detaching the listener releases its reference to the activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
