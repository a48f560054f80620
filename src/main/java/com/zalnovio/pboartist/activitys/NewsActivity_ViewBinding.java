/*
 * Binds NewsActivity's ListView field and forwards clicks on the back view to onClick(View),
 * passing the clicked view along; unbind clears both once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View viewLlBackClick;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.lvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lvNews'", ListView.class);
    // The back view is looked up only for its click, so no activity field holds it; this binder
    // keeps it to remove the listener later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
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
    NewsActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNews = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
