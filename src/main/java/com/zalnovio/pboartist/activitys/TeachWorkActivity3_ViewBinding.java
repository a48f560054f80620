/*
 * Binds TeachWorkActivity3's annotated view fields to views found by id under a source view.
 * Clicks on tv_pic, tv_video, ll_back and btn_search are routed to target.onViewClicked through
 * DebouncingOnClickListener. The one-argument constructor uses the activity window's decor view as
 * the source. unbind clears the fields and listeners and may run only once per binding.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class TeachWorkActivity3_ViewBinding implements Unbinder {

  private TeachWorkActivity3 target;
  /**
   * These four fields hold the views that received click listeners, so unbind can detach those
   * listeners later.
   */
  private View view2131297778;
  private View view2131297823;
  private View view2131297005;
  private View view2131296409;

  @UiThread
  public TeachWorkActivity3_ViewBinding(TeachWorkActivity3 target) {
    // Searches for views under the whole window, not a single container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachWorkActivity3_ViewBinding(final TeachWorkActivity3 target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is missing or the view has a
    // different type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
        TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'",
        EditText.class);
    target.pullRefreshGrid = Utils
        .findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'",
            PullToRefreshGridView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'",
        LinearLayout.class);
    target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'",
        LinearLayout.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'",
        ExpandableListView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'",
        TextView.class);
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'",
        LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        NiceSpinner.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'",
        LinearLayout.class);
    // tv_pic is both a bound field and a click source, so it is found once, cast to TextView, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    view2131297778 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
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
    // ll_back and btn_search get only the click route and no field on the activity.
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
    TeachWorkActivity3 target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etSearch = null;
    target.pullRefreshGrid = null;
    target.llTop = null;
    target.llOO = null;
    target.listExpand = null;
    target.llAdd = null;
    target.llAdd2 = null;
    target.tvTitle = null;
    target.llTab = null;
    target.tvPic = null;
    target.tvVideo = null;
    target.pullRefreshVideo = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the kept views from holding callbacks into the activity after
    // unbind.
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
