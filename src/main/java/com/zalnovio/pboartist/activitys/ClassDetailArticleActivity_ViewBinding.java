/*
 * Binds ClassDetailArticleActivity's web view, video player and back row from the given root, and
 * sends back-row clicks to the activity's no-argument onClick. unbind clears the three fields and
 * detaches the listener, and it can run only once per binding.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.video.SampleControlVideo;
import com.zalnovio.pboartist.R;

public class ClassDetailArticleActivity_ViewBinding implements Unbinder {
  private ClassDetailArticleActivity target;

  private View llBackClick;

  @UiThread
  public ClassDetailArticleActivity_ViewBinding(ClassDetailArticleActivity target) {
    // The decor view is used as the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailArticleActivity_ViewBinding(final ClassDetailArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is a WebView, throwing with
    // the field name in the message if either step fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_conten1t, "field 'tvContent'", WebView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video'", SampleControlVideo.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.video = null;
    target.llBack = null;

    llBackClick.setOnClickListener(null);
    llBackClick = null;
  }
}
