/*
 * Butter Knife binder for SettingActivity. It looks up each required view in the layout and
 * assigns it to the activity's field. Each of the six clickable rows gets a
 * DebouncingOnClickListener that forwards the click to SettingActivity.onClick. unbind reverses
 * this: it nulls the fields and detaches the listeners, and it may be called only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View llBackView;
  private View llPhoneView;
  private View llChangePsdView;
  private View llSboutUsView;
  private View llClearCacheView;
  private View llOutLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every required id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields only display data and get no click handlers.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePsd, "field 'llChangePsd' and method 'onClick'");
    target.llChangePsd = Utils.castView(view, R.id.ll_changePsd, "field 'llChangePsd'", LinearLayout.class);
    llChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sboutUs, "field 'llSboutUs' and method 'onClick'");
    target.llSboutUs = Utils.castView(view, R.id.ll_sboutUs, "field 'llSboutUs'", LinearLayout.class);
    llSboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearCache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clearCache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outLogin, "field 'llOutLogin' and method 'onClick'");
    target.llOutLogin = Utils.castView(view, R.id.ll_outLogin, "field 'llOutLogin'", LinearLayout.class);
    llOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvPhone = null;
    target.tvPhone2 = null;
    target.imageView2 = null;
    target.llPhone = null;
    target.llChangePsd = null;
    target.llSboutUs = null;
    target.llClearCache = null;
    target.llOutLogin = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by these
    // views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llChangePsdView.setOnClickListener(null);
    llChangePsdView = null;
    llSboutUsView.setOnClickListener(null);
    llSboutUsView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llOutLoginView.setOnClickListener(null);
    llOutLoginView = null;
  }
}
