/*
 * Looks up StudentVideoDetailActivity's back layout, video player and content text in the layout,
 * and wires clicks on the back layout to the activity's no-argument onClick. unbind nulls the
 * three fields, removes the listener and throws if it is called again.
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

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.video.SampleControlVideo;

public class StudentVideoDetailActivity_ViewBinding implements Unbinder {
  private StudentVideoDetailActivity target;

  /**
   * Held only so unbind can detach the back layout's click listener.
   */
  private View view2131297005;

  @UiThread
  public StudentVideoDetailActivity_ViewBinding(StudentVideoDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentVideoDetailActivity_ViewBinding(final StudentVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup of ll_back is used both to fill llBack and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Fails with an exception if video_view is missing or is not a SampleControlVideo.
    target.video = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video'", SampleControlVideo.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.video = null;
    target.tvContent = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
