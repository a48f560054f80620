/*
 * Binds FocusActivity's title, indicator, pager and two discover-tab views, and hooks six click
 * targets (back plus five bottom-bar items) to onViewClicked. The click targets are not stored in
 * activity fields; this class holds them only so unbind can detach them. unbind works once: it
 * clears the five fields and removes all six listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zalnovio.pboartist.R;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  private View viewLlBackClick;
  private View viewLlMainClick;
  private View viewLlNewsClick;
  private View viewLlCartClick;
  private View viewLlDiscoverClick;
  private View viewLlMyClick;

  @UiThread
  public FocusActivity_ViewBinding(FocusActivity target) {
    // Uses the decor view, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusActivity_ViewBinding(final FocusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming 'title', if the id is missing or
    // the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mainViewPage = Utils.findRequiredViewAsType(source, R.id.main_viewPage, "field 'mainViewPage'", ViewPager.class);
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
    // Only a method is bound to ll_back, so the description names no field and the view is kept
    // only in viewLlBackClick.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    // Each of the six listeners passes the clicked view, so onViewClicked can switch on its id.
    // All six route to that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    viewLlMainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
    viewLlNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
    viewLlCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover, "method 'onViewClicked'");
    viewLlDiscoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    viewLlMyClick = view;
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
    FocusActivity target = this.target;
    // Calling unbind twice throws rather than dereferencing the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.title = null;
    target.magicIndicator = null;
    target.mainViewPage = null;
    target.ivDiscover = null;
    target.tvDiscover = null;

    // Each held view loses its listener and its reference here, in the same order they were bound.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewLlMainClick.setOnClickListener(null);
    viewLlMainClick = null;
    viewLlNewsClick.setOnClickListener(null);
    viewLlNewsClick = null;
    viewLlCartClick.setOnClickListener(null);
    viewLlCartClick = null;
    viewLlDiscoverClick.setOnClickListener(null);
    viewLlDiscoverClick = null;
    viewLlMyClick.setOnClickListener(null);
    viewLlMyClick = null;
  }
}
