/*
 * Binds SelectSortActivity's list field and its back and confirm click handlers, and releases them
 * again. The one-argument constructor uses the window's decor view as root; the other finds the
 * ListView by id and sends clicks from both buttons to onViewClicked through
 * DebouncingOnClickListener. unbind nulls the field and detaches both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class SelectSortActivity_ViewBinding implements Unbinder {
  private SelectSortActivity target;

  private View viewLlBack;
  private View viewBtnLogin;

  @UiThread
  public SelectSortActivity_ViewBinding(SelectSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSortActivity_ViewBinding(final SelectSortActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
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
    SelectSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind is caught by the check above.
    this.target = null;

    target.listView = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
