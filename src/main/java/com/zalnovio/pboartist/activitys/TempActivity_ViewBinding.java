/*
 * Butter Knife binding for TempActivity. It finds six views by id, in the window's decor view or a
 * given source, and stores them in the activity's fields. The back view's clicks go through a
 * debouncing listener to onViewClicked. unbind reverses all of this.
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.angmarch.views.NiceSpinner;

public class TempActivity_ViewBinding implements Unbinder {
  private TempActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View llBackView;

  @UiThread
  public TempActivity_ViewBinding(TempActivity target) {
    // With no source given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempActivity_ViewBinding(final TempActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", PullToRefreshGridView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'niceSpinner'", NiceSpinner.class);
    target.listVip = Utils.findRequiredViewAsType(source, R.id.list_vip, "field 'listVip'", PullToRefreshListView.class);
    target.rgTeacher = Utils.findRequiredViewAsType(source, R.id.rg_teacher, "field 'rgTeacher'", RadioGroup.class);
    target.raVideo = Utils.findRequiredViewAsType(source, R.id.ra_video, "field 'raVideo'", RadioButton.class);
    target.raPic = Utils.findRequiredViewAsType(source, R.id.ra_pic, "field 'raPic'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempActivity target = this.target;
    // Unbinding twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer holds the views.
    target.listNormal = null;
    target.niceSpinner = null;
    target.listVip = null;
    target.rgTeacher = null;
    target.raVideo = null;
    target.raPic = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
