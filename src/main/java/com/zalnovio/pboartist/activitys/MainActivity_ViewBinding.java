/*
 * Connects MainActivity's annotated fields and its onClick to a layout. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the target. For the seven
 * clickable ids it installs a debouncing listener that forwards to target.onClick. The clicked
 * views are kept so unbind can detach those listeners later. unbind clears every field and
 * listener and may run once; a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Views that received a listener, kept only so unbind can remove it. ll_main, ll_news, ll_cart
   * and ll_my have no matching field on MainActivity.
   */
  private View viewLlMainClick;
  private View viewLlNewsClick;
  private View viewLlCartClick;
  private View llDiscoverClick;
  private View viewLlMyClick;
  private View viewTvHotClick;
  private View viewTvResourceClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are searched in the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or belongs to another view type, the lookup throws with
    // a message naming the field.
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", GridView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    viewTvHotClick = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // does not run onClick twice and, for example, start two tab screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resource, "field 'tvResource' and method 'onClick'");
    target.tvResource = Utils.castView(view, R.id.tv_resource, "field 'tvResource'", TextView.class);
    viewTvResourceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.ll_discover, "field 'llDiscover'", LinearLayout.class);
    llDiscoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom-bar items are only click targets, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClick'");
    viewLlMainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onClick'");
    viewLlNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onClick'");
    viewLlCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onClick'");
    viewLlMyClick = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMenu = null;
    target.ivMain = null;
    target.tvMain = null;
    target.llDiscover = null;
    target.vpHome = null;
    target.tvHot = null;
    target.tvResource = null;

    // Removing the listeners drops their captured reference to the activity from these views.
    viewLlMainClick.setOnClickListener(null);
    viewLlMainClick = null;
    viewLlNewsClick.setOnClickListener(null);
    viewLlNewsClick = null;
    viewLlCartClick.setOnClickListener(null);
    viewLlCartClick = null;
    llDiscoverClick.setOnClickListener(null);
    llDiscoverClick = null;
    viewLlMyClick.setOnClickListener(null);
    viewLlMyClick = null;
    viewTvHotClick.setOnClickListener(null);
    viewTvHotClick = null;
    viewTvResourceClick.setOnClickListener(null);
    viewTvResourceClick = null;
  }
}
