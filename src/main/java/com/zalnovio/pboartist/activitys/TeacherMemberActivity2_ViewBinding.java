/*
 * Connects TeacherMemberActivity2's annotated fields to the views in its layout by id and sends
 * clicks on the edit button and the back area to onViewClicked. The constructor sets the fields
 * and listeners, and unbind clears them again.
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

public class TeacherMemberActivity2_ViewBinding implements Unbinder {
  private TeacherMemberActivity2 target;

  private View txtEditMemberView;
  private View llBackView;

  @UiThread
  public TeacherMemberActivity2_ViewBinding(TeacherMemberActivity2 target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMemberActivity2_ViewBinding(final TeacherMemberActivity2 target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", NiceSpinner.class);
    target.listVip = Utils.findRequiredViewAsType(source, R.id.list_vip, "field 'listVip'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_member, "field 'txtEditMember' and method 'onViewClicked'");
    target.txtEditMember = Utils.castView(view, R.id.txt_edit_member, "field 'txtEditMember'", TextView.class);
    txtEditMemberView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // passing one on to onViewClicked.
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
    TeacherMemberActivity2 target = this.target;
    // Only the first call can succeed; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_grade = null;
    target.listVip = null;
    target.txtEditMember = null;

    // Listeners and view references are dropped so that nothing here keeps the activity's views
    // reachable after unbinding.
    txtEditMemberView.setOnClickListener(null);
    txtEditMemberView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
