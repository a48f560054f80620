/*
 * Connects WenHuaKeDetailActivity's title text, video player and web view fields to the views of
 * its layout with ButterKnife, and sends taps on ll_back to the activity's onClick. The
 * constructor fills the fields and attaches the listener; unbind clears the fields and detaches
 * the listener, and may run only once.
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

import com.zalnovio.pboartist.video.SampleControlVideo;
import com.zalnovio.pboartist.R;

public class WenHuaKeDetailActivity_ViewBinding implements Unbinder {
  private WenHuaKeDetailActivity target;

  private View viewLlBackClick;

  @UiThread
  public WenHuaKeDetailActivity_ViewBinding(WenHuaKeDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenHuaKeDetailActivity_ViewBinding(final WenHuaKeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field text, when the
    // id is missing from the layout or the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video'", SampleControlVideo.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Kept so that unbind can detach this listener later.
    viewLlBackClick = view;
    // The debouncing listener drops a tap that arrives before the previous tap's handling has been
    // re-enabled on the main thread.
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
    WenHuaKeDetailActivity target = this.target;
    // A second unbind fails here, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.video = null;
    target.wvContent = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
  }
}
