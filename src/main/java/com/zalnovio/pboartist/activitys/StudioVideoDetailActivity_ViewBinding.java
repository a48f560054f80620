/*
 * Binds the video screen's player and WebView into the activity's fields and sends back-row clicks
 * to onViewClicked. unbind nulls both fields, detaches the listener and refuses a second call.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.video.SampleControlVideo;

public class StudioVideoDetailActivity_ViewBinding implements Unbinder {
  private StudioVideoDetailActivity target;

  /**
   * Kept only so unbind can remove the back-row listener.
   */
  private View view2131297005;

  @UiThread
  public StudioVideoDetailActivity_ViewBinding(StudioVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioVideoDetailActivity_ViewBinding(final StudioVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another type; the player must be the
    // app's SampleControlVideo.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", SampleControlVideo.class);
    target.videoWeb = Utils.findRequiredViewAsType(source, R.id.video_web, "field 'videoWeb'", WebView.class);
    // The back row is found without a field, because it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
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
    StudioVideoDetailActivity target = this.target;
    // target is nulled just after this check, which is what makes a repeat unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.videoWeb = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
