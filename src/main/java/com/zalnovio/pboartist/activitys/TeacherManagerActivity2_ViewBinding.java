/*
 * Wires TeacherManagerActivity2 to its layout with ButterKnife. Six views are looked up and stored
 * in the activity's fields. Twenty-one clickable views each get a listener that forwards the tap
 * to the activity's single onViewClicked(View). All lookups run in one pass during construction,
 * so a missing id or a view of the wrong class fails at once rather than on first use. Each
 * clickable view is also kept in a field of its own, because unbind needs it to remove the
 * listener. unbind may run only once per binding, and the activity's view fields are null after
 * it.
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

import com.youth.banner.Banner;
import com.zalnovio.pboartist.R;

public class TeacherManagerActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and its null value afterwards is what
   * marks the binding as cleared.
   */
  private TeacherManagerActivity2 target;

  /**
   * These twenty-one fields exist only for unbind: each holds one view whose click listener has to
   * be detached, one per id wired in the constructor.
   */
  private View viewLlZixunClick;
  private View viewLlNewsClick;
  private View viewLlMainClick;
  private View viewLlTwoClick;
  private View viewLlThreeClick;
  private View viewLlDiscoverClick;
  private View viewLlZhiboClick;
  private View viewLlZhiboBClick;
  private View viewLlSusheClick;
  private View viewLlDmClick;
  private View viewLlBackClick;
  private View viewLlMyClick;
  private View viewLlCartClick;
  private View viewLlOneClick;
  private View viewLlShouyiClick;
  private View viewLlYkClick;
  private View viewLlCountClick;
  private View viewLlCount2Click;
  private View viewLlQingjiaClick;
  private View viewLlZuoyeClick;
  private View viewLlQzClick;

  @UiThread
  public TeacherManagerActivity2_ViewBinding(TeacherManagerActivity2 target) {
    // With no explicit root, the search covers the window's whole decor view, so the ids may sit
    // anywhere in the activity's hierarchy. The window must already hold its content when this
    // runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherManagerActivity2_ViewBinding(final TeacherManagerActivity2 target, View source) {
    this.target = target;

    // One reused local serves all the clickable views; each is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // If the id is missing or the view is not a Banner, the lookup throws, and the message names
    // field 'banner' so the failing binding can be found.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imageView'", ImageView.class);
    // ivMain and tvMain are taken from the iv_cart and tv_cart ids, not from ids matching their
    // names; keep those layout ids if the fields are renamed.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvMain'", TextView.class);
    target.banner_ll = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'banner_ll'", LinearLayout.class);
    target.txtAd = Utils.findRequiredViewAsType(source, R.id.txt_ad, "field 'txtAd'", TextView.class);
    // The quoted description only feeds the exception message when ll_zixun is absent. These
    // lookups return plain View because the click needs nothing more specific.
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onViewClicked'");
    viewLlZixunClick = view;
    // DebouncingOnClickListener drops any further click, on this or any other debounced view,
    // until a reset posted to the main thread has run, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the twenty-one listeners calls the same method and passes the tapped view
        // itself; the binding leaves telling the buttons apart to the activity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
    viewLlNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    viewLlMainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClicked'");
    viewLlTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onViewClicked'");
    viewLlThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover, "method 'onViewClicked'");
    viewLlDiscoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhibo, "method 'onViewClicked'");
    viewLlZhiboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhibo_b, "method 'onViewClicked'");
    viewLlZhiboBClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sushe, "method 'onViewClicked'");
    viewLlSusheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dm, "method 'onViewClicked'");
    viewLlDmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back goes through the same shared handler as the navigation items and gets no dedicated
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    viewLlMyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
    viewLlCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClicked'");
    viewLlOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    viewLlShouyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yk, "method 'onViewClicked'");
    viewLlYkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "method 'onViewClicked'");
    viewLlCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count2, "method 'onViewClicked'");
    viewLlCount2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qingjia, "method 'onViewClicked'");
    viewLlQingjiaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuoye, "method 'onViewClicked'");
    viewLlZuoyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_qz is the last binding. A throw on any earlier lookup leaves the listeners set so far
    // attached and the later views unbound.
    view = Utils.findRequiredView(source, R.id.ll_qz, "method 'onViewClicked'");
    viewLlQzClick = view;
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
    TeacherManagerActivity2 target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    // this.target is cleared straight after the check, so the guard holds even if a later step
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.banner = null;
    target.imageView = null;
    target.ivMain = null;
    target.tvMain = null;
    target.banner_ll = null;
    target.txtAd = null;

    // Each anonymous listener captures the activity, so setting the listener to null releases that
    // reference; the view field is then cleared as well.
    viewLlZixunClick.setOnClickListener(null);
    viewLlZixunClick = null;
    viewLlNewsClick.setOnClickListener(null);
    viewLlNewsClick = null;
    viewLlMainClick.setOnClickListener(null);
    viewLlMainClick = null;
    viewLlTwoClick.setOnClickListener(null);
    viewLlTwoClick = null;
    viewLlThreeClick.setOnClickListener(null);
    viewLlThreeClick = null;
    viewLlDiscoverClick.setOnClickListener(null);
    viewLlDiscoverClick = null;
    viewLlZhiboClick.setOnClickListener(null);
    viewLlZhiboClick = null;
    viewLlZhiboBClick.setOnClickListener(null);
    viewLlZhiboBClick = null;
    viewLlSusheClick.setOnClickListener(null);
    viewLlSusheClick = null;
    viewLlDmClick.setOnClickListener(null);
    viewLlDmClick = null;
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewLlMyClick.setOnClickListener(null);
    viewLlMyClick = null;
    viewLlCartClick.setOnClickListener(null);
    viewLlCartClick = null;
    viewLlOneClick.setOnClickListener(null);
    viewLlOneClick = null;
    viewLlShouyiClick.setOnClickListener(null);
    viewLlShouyiClick = null;
    viewLlYkClick.setOnClickListener(null);
    viewLlYkClick = null;
    viewLlCountClick.setOnClickListener(null);
    viewLlCountClick = null;
    viewLlCount2Click.setOnClickListener(null);
    viewLlCount2Click = null;
    viewLlQingjiaClick.setOnClickListener(null);
    viewLlQingjiaClick = null;
    viewLlZuoyeClick.setOnClickListener(null);
    viewLlZuoyeClick = null;
    viewLlQzClick.setOnClickListener(null);
    // After this last pair, no field of the binding refers to a view or to the activity.
    viewLlQzClick = null;
  }
}
