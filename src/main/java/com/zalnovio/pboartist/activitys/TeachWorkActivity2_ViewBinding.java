/*
 * Connects TeachWorkActivity2's view fields and its click handler to a layout. The constructors
 * look up each required view by id, cast it to its field's type and assign it. Five views get
 * click listeners that forward to onViewClicked. Those five views are also kept in fields so
 * unbind can detach their listeners, after which every bound field is nulled. unbind may run only
 * once.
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

public class TeachWorkActivity2_ViewBinding implements Unbinder {
  private TeachWorkActivity2 target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener later.
   */
  private View view2131296998;

  private View view2131297778;

  private View view2131297823;

  private View view2131297005;

  private View view2131296409;

  @UiThread
  public TeachWorkActivity2_ViewBinding(TeachWorkActivity2 target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachWorkActivity2_ViewBinding(final TeachWorkActivity2 target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field if the view is missing or is not of the
    // expected type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_add2, "field 'llAdd2' and method 'onViewClicked'");
    target.llAdd2 = Utils.castView(view, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    view2131296998 = view;
    // Forwards the click to onViewClicked, which picks the action by view id; the debouncing
    // listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The back and search views get a listener only and no field in the activity.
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
    TeachWorkActivity2 target = this.target;
    // A second call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etSearch = null;
    target.pullRefreshGrid = null;
    target.listExpand = null;
    target.llTop = null;
    target.llAdd = null;
    target.llAdd2 = null;
    target.llTab = null;
    target.tvPic = null;
    target.tvVideo = null;
    target.pullRefreshVideo = null;
    target.smartRefreshLayout = null;

    // Listeners are detached so the views no longer call back into the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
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
