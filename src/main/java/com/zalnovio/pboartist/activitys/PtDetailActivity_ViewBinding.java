/*
 * Binds PtDetailActivity's six header views by id. A click on the back view goes to
 * onViewClicked(), which takes no argument, so the clicked view is not passed on. unbind clears
 * the six fields and the one listener, and may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class PtDetailActivity_ViewBinding implements Unbinder {
  private PtDetailActivity target;

  private View viewLlBackClick;

  @UiThread
  public PtDetailActivity_ViewBinding(PtDetailActivity target) {
    // When only the activity is given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtDetailActivity_ViewBinding(final PtDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class, so the layout
    // must contain all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClicknum = Utils.findRequiredViewAsType(source, R.id.tv_clicknum, "field 'tvClicknum'", TextView.class);
    target.tvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tvLikenum'", TextView.class);
    // No activity field holds the back view; this binder keeps it so unbind can remove the
    // listener.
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
    PtDetailActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHead = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvClicknum = null;
    target.tvLikenum = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
