/*
 * Binds SetTeacherActivity's grid and title to layout views by id, and routes back and add clicks
 * to onViewClicked through debouncing listeners. unbind clears the fields and listeners and may
 * run only once.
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

public class SetTeacherActivity_ViewBinding implements Unbinder {
  private SetTeacherActivity target;

  /**
   * Held so unbind can remove the back view's listener; the next field does the same for the add
   * view.
   */
  private View view2131297005;

  private View view2131296997;

  @UiThread
  public SetTeacherActivity_ViewBinding(SetTeacherActivity target) {
    // Uses the decor view as root, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTeacherActivity_ViewBinding(final SetTeacherActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the string names the field in the
    // message.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view2131296997 = view;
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
    SetTeacherActivity target = this.target;
    // target set to null marks the binding cleared, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;
    target.title = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
