/*
 * Connects TeacherMemberActivity's class spinner, grid and edit button fields to views in its
 * layout by id, and sends clicks on the edit button and the back area to its onViewClicked. The
 * constructor sets the fields and listeners, and unbind reverses both.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.angmarch.views.NiceSpinner;

public class TeacherMemberActivity_ViewBinding implements Unbinder {
  private TeacherMemberActivity target;

  private View txtEditMemberView;
  private View llBackView;

  @UiThread
  public TeacherMemberActivity_ViewBinding(TeacherMemberActivity target) {
    // Searches the window's decor view, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMemberActivity_ViewBinding(final TeacherMemberActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is missing or the view is not a
    // NiceSpinner.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.listVip = Utils.findRequiredViewAsType(source, R.id.list_vip, "field 'listVip'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_member, "field 'txtEditMember' and method 'onViewClicked'");
    target.txtEditMember = Utils.castView(view, R.id.txt_edit_member, "field 'txtEditMember'", TextView.class);
    txtEditMemberView = view;
    // Quick repeated clicks are dropped by the debouncing listener, so only one reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    TeacherMemberActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listVip = null;
    target.txtEditMember = null;

    // Removing the listeners and references stops these views from keeping the activity reachable.
    txtEditMemberView.setOnClickListener(null);
    txtEditMemberView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
