/*
 * Wires a DiscoverActivity's layout to its fields and its click handler. The constructor looks up
 * each required view under the source view by id and stores it into the activity's matching field.
 * For the eleven clickable layouts it also attaches a DebouncingOnClickListener that forwards
 * every click to target.onClick. Those listener-bearing views are kept in this object's own fields
 * so that unbind can detach their listeners later. unbind may run once after construction: it
 * nulls the activity's view fields and listener references, and a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class DiscoverActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, and that null is also the marker
   * that bindings were already cleared.
   */
  private DiscoverActivity target;

  /**
   * Each view that received a click listener is remembered here so unbind can remove the listener;
   * the activity's own field for the same view is nulled separately.
   */
  private View llMainClick;
  private View llCartClick;
  private View llNewsClick;
  private View llDiscoverClick;
  private View llMyClick;
  private View rlSignClick;
  private View rlResourceClick;
  private View rlTaskClick;
  private View rlActivitysClick;
  private View rlRoundClick;
  private View rlFriendsClick;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole view tree; the
   * content layout must already be set, or the first required lookup fails.
   */
  @UiThread
  public DiscoverActivity_ViewBinding(DiscoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. Each findRequiredViewAsType or findRequiredView call throws
   * if the id is absent or the view has the wrong type, so a layout missing any of these ids fails
   * here instead of leaving a null field. The quoted strings only name the field or method in that
   * error message.
   */
  @UiThread
  public DiscoverActivity_ViewBinding(final DiscoverActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once, cast into the activity's field, remembered for
    // unbind, then given a listener.
    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // Fetched untyped first so the one reference can feed both the typed field and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainClick = view;
    // The debouncing listener collapses taps that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick with the tapped view, so the activity must
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onClick'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.ll_discover, "field 'llDiscover'", LinearLayout.class);
    llDiscoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onClick'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    llMyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; no listener is attached, so it is not tracked for unbind.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The rl_ views are RelativeLayouts and, unlike the bottom-bar items above, have no icon or
    // label fields bound with them.
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onClick'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    rlSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resource, "field 'rlResource' and method 'onClick'");
    target.rlResource = Utils.castView(view, R.id.rl_resource, "field 'rlResource'", RelativeLayout.class);
    rlResourceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task, "field 'rlTask' and method 'onClick'");
    target.rlTask = Utils.castView(view, R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
    rlTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activitys, "field 'rlActivitys' and method 'onClick'");
    target.rlActivitys = Utils.castView(view, R.id.rl_activitys, "field 'rlActivitys'", RelativeLayout.class);
    rlActivitysClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_round, "field 'rlRound' and method 'onClick'");
    target.rlRound = Utils.castView(view, R.id.rl_round, "field 'rlRound'", RelativeLayout.class);
    rlRoundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends, "field 'rlFriends' and method 'onClick'");
    target.rlFriends = Utils.castView(view, R.id.rl_friends, "field 'rlFriends'", RelativeLayout.class);
    rlFriendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is caught by the check above before any field is touched.
    this.target = null;

    // Nulling these drops the activity's references to views of the layout it was bound to.
    target.llTitle = null;
    target.llContent = null;
    target.ivMain = null;
    target.tvMain = null;
    target.llMain = null;
    target.ivCart = null;
    target.tvCart = null;
    target.llCart = null;
    target.ivNews = null;
    target.tvNews = null;
    target.llNews = null;
    target.ivDiscover = null;
    target.tvDiscover = null;
    target.llDiscover = null;
    target.ivMy = null;
    target.tvMy = null;
    target.llMy = null;
    target.llBottom = null;
    target.rlSign = null;
    target.rlResource = null;
    target.rlTask = null;
    target.rlActivitys = null;
    target.rlRound = null;
    target.rlFriends = null;

    // Removing each listener breaks the chain from view to anonymous listener to the captured
    // target activity.
    llMainClick.setOnClickListener(null);
    llMainClick = null;
    llCartClick.setOnClickListener(null);
    llCartClick = null;
    llNewsClick.setOnClickListener(null);
    llNewsClick = null;
    llDiscoverClick.setOnClickListener(null);
    llDiscoverClick = null;
    llMyClick.setOnClickListener(null);
    llMyClick = null;
    rlSignClick.setOnClickListener(null);
    rlSignClick = null;
    rlResourceClick.setOnClickListener(null);
    rlResourceClick = null;
    rlTaskClick.setOnClickListener(null);
    rlTaskClick = null;
    rlActivitysClick.setOnClickListener(null);
    rlActivitysClick = null;
    rlRoundClick.setOnClickListener(null);
    rlRoundClick = null;
    rlFriendsClick.setOnClickListener(null);
    rlFriendsClick = null;
  }
}
