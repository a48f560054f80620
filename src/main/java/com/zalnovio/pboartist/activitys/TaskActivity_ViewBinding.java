/*
 * Connects TaskActivity's annotated fields and its click handler to the views of the current
 * layout. The one-argument constructor searches the window's decor view; the two-argument one
 * finds each required view in source, casts it into the matching target field, and for the back
 * row and four status views also keeps the view and installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind() clears every bound field and detaches the five listeners,
 * and may run only once: a second call throws IllegalStateException.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); set to null there, which is how a repeated unbind is detected.
   */
  private TaskActivity target;

  /**
   * The five clickable views are kept so unbind() can remove their listeners; each is assigned
   * once in the constructor.
   */
  private View view7f0902ed;

  private View view7f0905ee;

  private View view7f090625;

  private View view7f0905c3;

  private View view7f090606;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // The whole window serves as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0902ed = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are found and cast in one step and are not kept here.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvPersonTitle'", TextView.class);
    target.tvPersonPoint = Utils.findRequiredViewAsType(source, R.id.tv_person_point, "field 'tvPersonPoint'", TextView.class);
    target.tvPersonFinish = Utils.findRequiredViewAsType(source, R.id.tv_person_finish, "field 'tvPersonFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person_status, "field 'tvPersonStatus' and method 'onClick'");
    target.tvPersonStatus = Utils.castView(view, R.id.tv_person_status, "field 'tvPersonStatus'", TextView.class);
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipPoint = Utils.findRequiredViewAsType(source, R.id.tv_vip_point, "field 'tvVipPoint'", TextView.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'tvVipDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_status, "field 'tvVipStatus' and method 'onClick'");
    target.tvVipStatus = Utils.castView(view, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFriends = Utils.findRequiredViewAsType(source, R.id.iv_friends, "field 'ivFriends'", ImageView.class);
    target.tvFriendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_friends_title, "field 'tvFriendsTitle'", TextView.class);
    target.tvFriendsPoint = Utils.findRequiredViewAsType(source, R.id.tv_friends_point, "field 'tvFriendsPoint'", TextView.class);
    target.tvFriendsDes = Utils.findRequiredViewAsType(source, R.id.tv_friends_des, "field 'tvFriendsDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_friends_status, "field 'tvFriendsStatus' and method 'onClick'");
    target.tvFriendsStatus = Utils.castView(view, R.id.tv_friends_status, "field 'tvFriendsStatus'", TextView.class);
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.tvSignPoint = Utils.findRequiredViewAsType(source, R.id.tv_sign_point, "field 'tvSignPoint'", TextView.class);
    target.tvSignDes = Utils.findRequiredViewAsType(source, R.id.tv_sign_des, "field 'tvSignDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_status, "field 'tvSignStatus' and method 'onClick'");
    target.tvSignStatus = Utils.castView(view, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
    target.llBack = null;
    target.ivPerson = null;
    target.tvPersonTitle = null;
    target.tvPersonPoint = null;
    target.tvPersonFinish = null;
    target.tvPersonStatus = null;
    target.ivVip = null;
    target.tvVipTitle = null;
    target.tvVipPoint = null;
    target.tvVipDes = null;
    target.tvVipStatus = null;
    target.ivFriends = null;
    target.tvFriendsTitle = null;
    target.tvFriendsPoint = null;
    target.tvFriendsDes = null;
    target.tvFriendsStatus = null;
    target.ivSign = null;
    target.tvSignTitle = null;
    target.tvSignPoint = null;
    target.tvSignDes = null;
    target.tvSignStatus = null;

    // Removing the listeners stops clicks from reaching the former target once unbinding is done.
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
  }
}
