/*
 * Looks up StudentUpWorkActivity's spinner, grid and edit button in the layout and routes clicks
 * on the edit button and the back layout to onViewClicked. Each lookup of a required view throws
 * if its id is absent, so the activity's content view must already be set. unbind releases the
 * fields and listeners and may run only once.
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

public class StudentUpWorkActivity_ViewBinding implements Unbinder {
  private StudentUpWorkActivity target;

  /**
   * Kept only so unbind can remove the back layout's listener.
   */
  private View view2131297005;

  /**
   * Kept only so unbind can remove the edit button's listener.
   */
  private View view2131297864;

  @UiThread
  public StudentUpWorkActivity_ViewBinding(StudentUpWorkActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentUpWorkActivity_ViewBinding(final StudentUpWorkActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.listVip = Utils.findRequiredViewAsType(source, R.id.list_vip, "field 'listVip'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_member, "field 'txtEditMember' and method 'onViewClicked'");
    target.txtEditMember = Utils.castView(view, R.id.txt_edit_member, "field 'txtEditMember'", TextView.class);
    view2131297864 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // opens one edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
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
    StudentUpWorkActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listVip = null;
    target.txtEditMember = null;

    // Removing the listeners stops a late click from calling into an activity whose fields were
    // just nulled.
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
