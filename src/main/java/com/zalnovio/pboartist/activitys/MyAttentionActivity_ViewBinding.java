/*
 * Butter Knife view binding for MyAttentionActivity: the constructor finds each annotated view in
 * the given root, casts it to its field type and stores it in the activity. It gives the back row
 * and the three tab rows a debouncing click listener that calls onClick(View) with the tapped
 * view. unbind() may run only once; it nulls every bound field and removes the four click
 * listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses it to detect a second call.
   */
  private MyAttentionActivity target;

  /**
   * The four clickable rows are kept here so unbind() can detach their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;

  private View llTeachersView;

  private View llVideoView;

  private View llLiveView;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    // Uses the window's decor view as the search root, so every view of the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All four row listeners pass the clicked view, so onClick tells the rows apart by id; the
    // debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    // The underline views are bound as plain View, with no cast.
    target.viewTeachers = Utils.findRequiredView(source, R.id.view_teachers, "field 'viewTeachers'");
    view = Utils.findRequiredView(source, R.id.ll_teachers, "field 'llTeachers' and method 'onClick'");
    target.llTeachers = Utils.castView(view, R.id.ll_teachers, "field 'llTeachers'", LinearLayout.class);
    llTeachersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.viewLive = Utils.findRequiredView(source, R.id.view_live, "field 'viewLive'");
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The section containers and lists below get no click handling and are only stored.
    target.recyclerViewTeachers = Utils.findRequiredViewAsType(source, R.id.recyclerView_teachers, "field 'recyclerViewTeachers'", RecyclerView.class);
    target.llMyTearchs = Utils.findRequiredViewAsType(source, R.id.ll_myTearchs, "field 'llMyTearchs'", LinearLayout.class);
    target.lvVipVideo = Utils.findRequiredViewAsType(source, R.id.lv_vipVideo, "field 'lvVipVideo'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
    target.llLearningViedeo = Utils.findRequiredViewAsType(source, R.id.ll_learningViedeo, "field 'llLearningViedeo'", LinearLayout.class);
    target.recyclerViewLive = Utils.findRequiredViewAsType(source, R.id.recyclerView_live, "field 'recyclerViewLive'", RecyclerView.class);
    target.llLiveVideo = Utils.findRequiredViewAsType(source, R.id.ll_liveVideo, "field 'llLiveVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivity target = this.target;
    // Calling unbind() twice throws rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.llBack = null;
    target.tvTeachers = null;
    target.viewTeachers = null;
    target.llTeachers = null;
    target.tvVideo = null;
    target.viewVideo = null;
    target.llVideo = null;
    target.tvLive = null;
    target.viewLive = null;
    target.llLive = null;
    target.recyclerViewTeachers = null;
    target.llMyTearchs = null;
    target.lvVipVideo = null;
    target.scrollView = null;
    target.llLearningViedeo = null;
    target.recyclerViewLive = null;
    target.llLiveVideo = null;

    // Listeners are removed from the views themselves, which may outlive this binding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llTeachersView.setOnClickListener(null);
    llTeachersView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;
  }
}
