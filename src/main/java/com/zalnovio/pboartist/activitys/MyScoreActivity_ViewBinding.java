/*
 * Fills MyScoreActivity's four @BindView fields from views found under a source view and wires the
 * back view to its no-argument onClick(). unbind reverses both the fields and the listener, and it
 * may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;
import com.zalnovio.pboartist.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  private MyScoreActivity target;

  private View llBackClick;

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // When only the activity is given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener drops further taps until the re-enable it posts after the first tap
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
    target.lvScore = Utils.findRequiredViewAsType(source, R.id.lv_score, "field 'lvScore'", ScrollInListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvPoint = null;
    target.scrollView = null;
    target.lvScore = null;

    // Removing the listener stops the back view from reaching the activity through it.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
  }
}
