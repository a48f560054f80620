/*
 * Uses ButterKnife to connect YueKaoActivity's title text and web view fields, and to route
 * ll_back taps to the activity's no-argument onClick. The constructor binds the fields and
 * attaches the listener, and unbind undoes both. A second call to unbind throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class YueKaoActivity_ViewBinding implements Unbinder {
  private YueKaoActivity target;

  private View viewLlBackClick;

  @UiThread
  public YueKaoActivity_ViewBinding(YueKaoActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueKaoActivity_ViewBinding(final YueKaoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws IllegalStateException quoting "field 'webView'" if the id is missing or is not a
    // WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the tapped view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YueKaoActivity target = this.target;
    // The target is captured and nulled first; that null is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    // Removing the listener stops later taps from reaching the cleared activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
