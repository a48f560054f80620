/*
 * Binds EditZhuguanClassListActivity's class list, title and confirm button from a root view, and
 * sends clicks on the confirm button and the back area to the activity's onViewClicked, which
 * tells them apart by view id. The binding keeps both clicked views so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class EditZhuguanClassListActivity_ViewBinding implements Unbinder {
  private EditZhuguanClassListActivity target;

  private View view2131296402;

  private View view2131297005;

  @UiThread
  public EditZhuguanClassListActivity_ViewBinding(EditZhuguanClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditZhuguanClassListActivity_ViewBinding(final EditZhuguanClassListActivity target,
      View source) {
    this.target = target;

    View view;
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // The btnOk field and its click listener share this one lookup; the description string above
    // names both uses, so an error about a missing id mentions each of them.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296402 = view;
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
    EditZhuguanClassListActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;
    target.title = null;
    target.btnOk = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
