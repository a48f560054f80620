/*
 * Connects GradeDetailActivity's annotated view fields to views found under a root view and routes
 * ll_back clicks to onViewClicked. unbind reverses this by clearing the fields and the listener.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.angmarch.views.NiceSpinner;

public class GradeDetailActivity_ViewBinding implements Unbinder {
  private GradeDetailActivity target;

  private View view2131297005;

  @UiThread
  public GradeDetailActivity_ViewBinding(GradeDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeDetailActivity_ViewBinding(final GradeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.rgTeacher = Utils.findRequiredViewAsType(source, R.id.rg_teacher, "field 'rgTeacher'", RadioGroup.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", PullToRefreshListView.class);
    target.listVip = Utils.findRequiredViewAsType(source, R.id.list_vip, "field 'listVip'", PullToRefreshListView.class);
    target.raVideo = Utils.findRequiredViewAsType(source, R.id.ra_video, "field 'raVideo'", RadioButton.class);
    target.raPic = Utils.findRequiredViewAsType(source, R.id.ra_pic, "field 'raPic'", RadioButton.class);
    // The ll_back view is kept in a field so that unbind can remove its listener later.
    view2131297005 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view2131297005.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rgTeacher = null;
    target.listNormal = null;
    target.listVip = null;
    target.raVideo = null;
    target.raPic = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
