/*
 * Finds WenHuaBuyTimeActivity's MagicIndicator and ViewPager under the source view and stores them
 * in the activity. unbind clears both fields and refuses a second call. No click listeners are
 * bound, so no views are kept here for release.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zalnovio.pboartist.R;

public class WenHuaBuyTimeActivity_ViewBinding implements Unbinder {
  private WenHuaBuyTimeActivity target;

  @UiThread
  public WenHuaBuyTimeActivity_ViewBinding(WenHuaBuyTimeActivity target) {
    // The decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenHuaBuyTimeActivity_ViewBinding(WenHuaBuyTimeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, naming the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenHuaBuyTimeActivity target = this.target;
    // Clearing target below makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
