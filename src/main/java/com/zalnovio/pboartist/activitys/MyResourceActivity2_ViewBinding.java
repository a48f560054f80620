/*
 * Looks up MyResourceActivity2's four views by id and stores them on the activity. Clicks on the
 * back and phone rows go through debouncing listeners to its onClick. The two clickable views are
 * kept so unbind can remove their listeners. unbind then clears every field and may run only once.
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

public class MyResourceActivity2_ViewBinding implements Unbinder {
  private MyResourceActivity2 target;

  private View llBackClick;
  private View tvPhoneClick;

  @UiThread
  public MyResourceActivity2_ViewBinding(MyResourceActivity2 target) {
    // Lookups use the window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResourceActivity2_ViewBinding(final MyResourceActivity2 target, View source) {
    this.target = target;

    View view;
    // ll_back is both a field and a click target, so it is found once and cast for the field; the
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar and name views take no clicks, so each is found and cast in one step.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClick = view;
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
    MyResourceActivity2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;

    // Removing the listeners drops the references these views hold, through the listeners, to the
    // activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvPhoneClick.setOnClickListener(null);
    tvPhoneClick = null;
  }
}
