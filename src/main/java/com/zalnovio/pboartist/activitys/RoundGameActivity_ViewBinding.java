/*
 * Binds a RoundGameActivity. The wheel image and the result text are only looked up and stored.
 * The back row and the start button also get click listeners that call the activity's onClick.
 * unbind reverses this once, nulling the four fields and removing both listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class RoundGameActivity_ViewBinding implements Unbinder {
  private RoundGameActivity target;

  private View llBackClick;
  private View btnStartClick;

  @UiThread
  public RoundGameActivity_ViewBinding(RoundGameActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoundGameActivity_ViewBinding(final RoundGameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups are required: a missing id, or a view of another type, throws
    // IllegalStateException with the quoted field name.
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartClick = view;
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
    RoundGameActivity target = this.target;
    // Target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivRound = null;
    target.tvResult = null;
    target.btnStart = null;

    // Removing the listeners cuts the link from the views to listeners that hold the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    btnStartClick.setOnClickListener(null);
    btnStartClick = null;
  }
}
