/*
 * Binds TeacherManagerActivity's views with ButterKnife. Four display views are looked up into the
 * activity's fields, and fifteen clickable views each forward taps to the activity's
 * onViewClicked(View). All lookups run once in the constructor, so a layout lacking any of these
 * ids fails there. Each clickable view is remembered so that unbind can detach its listener.
 * unbind also clears the activity's fields and may be called only once.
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

public class TeacherManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to refuse a second call.
   */
  private TeacherManagerActivity target;

  /**
   * Kept only for unbind, with one field per clickable id registered in the constructor. The order
   * follows the registration order but carries no meaning.
   */
  private View viewLlBackClick;
  private View viewLlYkClick;
  private View viewLlOneClick;
  private View viewLlCountClick;
  private View viewLlTwoClick;
  private View viewLlThreeClick;
  private View viewLlDmClick;
  private View viewLlSusheClick;
  private View viewLlQingjiaClick;
  private View viewLlZhiboClick;
  private View viewLlZhiboBClick;
  private View viewLlShouyiClick;
  private View viewLlCount2Click;
  private View viewLlZuoyeClick;
  private View viewLlZixunClick;

  @UiThread
  public TeacherManagerActivity_ViewBinding(TeacherManagerActivity target) {
    // The decor view is the root searched, which covers the whole window including its content.
    // The layout must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherManagerActivity_ViewBinding(final TeacherManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a Banner, throws here with a message naming field
    // 'banner'.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txtAd = Utils.findRequiredViewAsType(source, R.id.txt_ad, "field 'txtAd'", TextView.class);
    target.banner_ll = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'banner_ll'", LinearLayout.class);
    // imageView comes from the img_default id. Unlike TeacherManagerActivity2's binding, this one
    // has no ivMain or tvMain.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imageView'", ImageView.class);
    // Lookups for clicks need only View. The quoted text names the method in the exception message
    // if ll_back is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // thread has run the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the fifteen listeners hands the clicked view to the one handler; the binding
        // itself does nothing with the id.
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
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClicked'");
    viewLlOneClick = view;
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
    view = Utils.findRequiredView(source, R.id.ll_dm, "method 'onViewClicked'");
    viewLlDmClick = view;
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
    view = Utils.findRequiredView(source, R.id.ll_qingjia, "method 'onViewClicked'");
    viewLlQingjiaClick = view;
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
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    viewLlShouyiClick = view;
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
    view = Utils.findRequiredView(source, R.id.ll_zuoye, "method 'onViewClicked'");
    viewLlZuoyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_zixun is bound last here, while the other binding starts with it. The order only affects
    // which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onViewClicked'");
    viewLlZixunClick = view;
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
    TeacherManagerActivity target = this.target;
    // Throws on a repeated unbind. target is nulled straight after the check, so the guard works
    // even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's four view fields are cleared so the activity stops pointing at the views.
    target.banner = null;
    target.txtAd = null;
    target.banner_ll = null;
    target.imageView = null;

    // Each listener captures the activity, so it is detached from its view before the view field
    // itself is dropped.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewLlYkClick.setOnClickListener(null);
    viewLlYkClick = null;
    viewLlOneClick.setOnClickListener(null);
    viewLlOneClick = null;
    viewLlCountClick.setOnClickListener(null);
    viewLlCountClick = null;
    viewLlTwoClick.setOnClickListener(null);
    viewLlTwoClick = null;
    viewLlThreeClick.setOnClickListener(null);
    viewLlThreeClick = null;
    viewLlDmClick.setOnClickListener(null);
    viewLlDmClick = null;
    viewLlSusheClick.setOnClickListener(null);
    viewLlSusheClick = null;
    viewLlQingjiaClick.setOnClickListener(null);
    viewLlQingjiaClick = null;
    viewLlZhiboClick.setOnClickListener(null);
    viewLlZhiboClick = null;
    viewLlZhiboBClick.setOnClickListener(null);
    viewLlZhiboBClick = null;
    viewLlShouyiClick.setOnClickListener(null);
    viewLlShouyiClick = null;
    viewLlCount2Click.setOnClickListener(null);
    viewLlCount2Click = null;
    viewLlZuoyeClick.setOnClickListener(null);
    viewLlZuoyeClick = null;
    viewLlZixunClick.setOnClickListener(null);
    // Once this pair runs, the binding holds neither the activity nor any view.
    viewLlZixunClick = null;
  }
}
