/*
 * Connects StudentListActivity to its layout: it fills the search field, grid and title, and sends
 * clicks on ll_back, btn_search and btn_ok to the activity's onViewClicked. unbind reverses this
 * once and throws if called again.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  private View llBackView;
  private View btnSearchView;
  private View btnOkView;

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // The decor view covers the whole window, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, naming the field in the message, rather than
    // later as a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_ok is the only way to return the selection, so its listener must stay in place until
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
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
    StudentListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.pullRefreshList = null;
    target.title = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
