/*
 * Binds HotActivity's back button, MagicIndicator and ViewPager from a view tree, and routes
 * clicks on the back button to the activity's onClick. unbind works once: it clears the three
 * fields and detaches the one listener.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zalnovio.pboartist.R;

public class HotActivity_ViewBinding implements Unbinder {
  private HotActivity target;

  private View llBackClick;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivity_ViewBinding(final HotActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is fetched once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener ignores a click arriving before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mainViewPage = Utils.findRequiredViewAsType(source, R.id.main_viewPage, "field 'mainViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivity target = this.target;
    // A second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.magicIndicator = null;
    target.mainViewPage = null;

    // Detaching the listener drops the anonymous class that refers to the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
  }
}
