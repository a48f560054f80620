/*
 * Connects SelectPicActivity's bound fields and click handlers to views inside a root view, and
 * releases them again. The one-argument constructor uses the window's decor view as that root; the
 * two-argument one looks up each required view by id, casts the five fields to their types, and
 * routes clicks from the back, cancel, publish and search views to onViewClicked through
 * DebouncingOnClickListener. The four clickable views are kept in fields so that unbind can detach
 * their listeners. unbind nulls the fields and listeners and works once per binding, throwing
 * IllegalStateException on a second call.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class SelectPicActivity_ViewBinding implements Unbinder {
  private SelectPicActivity target;

  private View viewLlBack;
  private View viewBtnCancle;
  private View viewBtnPub;
  private View viewBtnSearch;

  @UiThread
  public SelectPicActivity_ViewBinding(SelectPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPicActivity_ViewBinding(final SelectPicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field or method it serves, which ButterKnife puts in its error when
    // the view is missing from the layout.
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'listPic'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    viewBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'onViewClicked'");
    viewBtnPub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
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
    SelectPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind fails the check above.
    this.target = null;

    target.pullRefreshGrid = null;
    target.llTop = null;
    target.etSearch = null;
    target.txtTitle = null;
    target.listPic = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewBtnPub.setOnClickListener(null);
    viewBtnPub = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
