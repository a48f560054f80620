/*
 * Fills StudentPersonalWorkActivity's view fields from a root view and routes clicks on ll_add,
 * tv_pic, tv_video, ll_back and btn_search to its onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. Every view given a click listener is also kept
 * here so unbind can detach it; unbind nulls the activity's view fields and works only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class StudentPersonalWorkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which lets a second unbind call be detected.
   */
  private StudentPersonalWorkActivity target;

  /**
   * These five fields hold, in declaration order, the ll_add, tv_pic, tv_video, ll_back and
   * btn_search views that get click listeners below, kept only so unbind can remove them.
   */
  private View view2131296997;

  private View view2131297778;

  private View view2131297823;

  private View view2131297005;

  private View view2131296409;

  @UiThread
  public StudentPersonalWorkActivity_ViewBinding(StudentPersonalWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPersonalWorkActivity_ViewBinding(final StudentPersonalWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is not found under
    // source, so a layout without one of these views stops binding here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'", LinearLayout.class);
    // Views that are both a field and a click source are found once, cast into the field, then
    // given the listener, so field and listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", TextView.class);
    view2131296997 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullRefreshVideo = Utils.findRequiredViewAsType(source, R.id.pull_refresh_video, "field 'pullRefreshVideo'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // ll_back and btn_search have no field in the activity; only their listener and the stored
    // reference are set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296409 = view;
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
    StudentPersonalWorkActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the guard above.
    this.target = null;

    target.txtTitle = null;
    target.etSearch = null;
    target.pullRefreshGrid = null;
    target.llTop = null;
    target.llOO = null;
    target.llAdd = null;
    target.llAdd2 = null;
    target.tvTitle = null;
    target.llTab = null;
    target.tvPic = null;
    target.tvVideo = null;
    target.pullRefreshVideo = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners means these views can no longer call onViewClicked on the unbound
    // activity.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
