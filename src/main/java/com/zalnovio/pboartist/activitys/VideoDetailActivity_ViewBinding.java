/*
 * Binds the views of the video detail layout onto the fields of VideoDetailActivity and routes
 * clicks on six of them into the activity's single onClick method. The constructor runs once,
 * right after the layout exists, and looks up each id under the given root view. It casts each
 * found view to its field type. unbind reverses the work by nulling every field on the activity
 * and removing the six click listeners. The binding is used once: after unbind has cleared it, a
 * second unbind throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.ScrollTextView;
import com.zalnovio.pboartist.video.SampleControlVideo;
import com.zalnovio.pboartist.view.CircleImageView;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

/**
 * Each required lookup fails at bind time with the quoted field description when the id is missing
 * from the layout, so layout and fields must change together.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared, and unbind checks for that.
   */
  private VideoDetailActivity target;

  /**
   * This and the other five view fields keep each clickable view so unbind can remove its listener
   * after the activity's own fields have been nulled.
   */
  private View viewLlBack;

  private View viewIvLike;

  private View viewTvPl;

  private View viewLlSpxq;

  private View viewLlSppl;

  private View viewLlXgsp;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click listener.
    View view;
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleControlVideo.class);
    // Lookup and cast are two steps here because the uncast view is also kept in viewLlBack for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back_free_video_detail, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back_free_video_detail, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the earlier
    // one has been handled, so onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the activity must tell the sources apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    // The view at R.id.iv_like must be a TextView or a subclass of it, or the cast fails.
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'ivLook'", ImageView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // These three views are bound as plain View with no type check, so any widget under these ids
    // is accepted.
    target.lineXQ = Utils.findRequiredView(source, R.id.lineXQ, "field 'lineXQ'");
    target.linePL = Utils.findRequiredView(source, R.id.linePL, "field 'linePL'");
    target.lineSP = Utils.findRequiredView(source, R.id.lineSP, "field 'lineSP'");
    target.tvVideoDetail = Utils.findRequiredViewAsType(source, R.id.tv_videoDetail, "field 'tvVideoDetail'", TextView.class);
    target.llXq = Utils.findRequiredViewAsType(source, R.id.ll_xq, "field 'llXq'", LinearLayout.class);
    target.lvPl = Utils.findRequiredViewAsType(source, R.id.lv_pl, "field 'lvPl'", ScrollInListView.class);
    target.scrollViewPL = Utils.findRequiredViewAsType(source, R.id.scrollViewPL, "field 'scrollViewPL'", Scrollview.class);
    target.ivPlIcon = Utils.findRequiredViewAsType(source, R.id.iv_plIcon, "field 'ivPlIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tvPl' and method 'onClick'");
    target.tvPl = Utils.castView(view, R.id.tv_pl, "field 'tvPl'", TextView.class);
    viewTvPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'llPl'", RelativeLayout.class);
    target.lvSp = Utils.findRequiredViewAsType(source, R.id.lv_sp, "field 'lvSp'", ScrollInListView.class);
    target.scrollViewSP = Utils.findRequiredViewAsType(source, R.id.scrollViewSP, "field 'scrollViewSP'", Scrollview.class);
    target.llSp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'llSp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_spxq, "field 'llSpxq' and method 'onClick'");
    target.llSpxq = Utils.castView(view, R.id.ll_spxq, "field 'llSpxq'", LinearLayout.class);
    viewLlSpxq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sppl, "field 'llSppl' and method 'onClick'");
    target.llSppl = Utils.castView(view, R.id.ll_sppl, "field 'llSppl'", LinearLayout.class);
    viewLlSppl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgsp, "field 'llXgsp' and method 'onClick'");
    target.llXgsp = Utils.castView(view, R.id.ll_xgsp, "field 'llXgsp'", LinearLayout.class);
    viewLlXgsp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvSpxq = Utils.findRequiredViewAsType(source, R.id.tv_spxq, "field 'tvSpxq'", TextView.class);
    target.tvSppl = Utils.findRequiredViewAsType(source, R.id.tv_sppl, "field 'tvSppl'", TextView.class);
    // The id gridview1 must refer to a RecyclerView, and it is stored in the field gridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridView'", RecyclerView.class);
    target.tvXgsp = Utils.findRequiredViewAsType(source, R.id.tv_xgsp, "field 'tvXgsp'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.fgTvStudioName = Utils.findRequiredViewAsType(source, R.id.fg_tv_studioName, "field 'fgTvStudioName'", TextView.class);
    target.tvAdvertising = Utils.findRequiredViewAsType(source, R.id.tv_advertising, "field 'tvAdvertising'", ScrollTextView.class);
  }

  /**
   * Steps run in a fixed order: read the target, fail if it is already cleared, then null it
   * before any other work, so a repeated call throws instead of nulling twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views from a layout it no longer uses.
    target.detailPlayer = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivLook = null;
    target.tvLookNum = null;
    target.ivIcon = null;
    target.tvAuthor = null;
    target.lineXQ = null;
    target.linePL = null;
    target.lineSP = null;
    target.tvVideoDetail = null;
    target.llXq = null;
    target.lvPl = null;
    target.scrollViewPL = null;
    target.ivPlIcon = null;
    target.tvPl = null;
    target.llPl = null;
    target.lvSp = null;
    target.scrollViewSP = null;
    target.llSp = null;
    target.llSpxq = null;
    target.llSppl = null;
    target.llXgsp = null;
    target.llImgs = null;
    target.tvSpxq = null;
    target.tvSppl = null;
    target.gridView = null;
    target.tvXgsp = null;
    target.tvDetail = null;
    target.fgTvStudioName = null;
    target.tvAdvertising = null;

    // Each listener is removed through the saved view, since the activity's fields are already
    // null at this point.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvPl.setOnClickListener(null);
    viewTvPl = null;
    viewLlSpxq.setOnClickListener(null);
    viewLlSpxq = null;
    viewLlSppl.setOnClickListener(null);
    viewLlSppl = null;
    viewLlXgsp.setOnClickListener(null);
    viewLlXgsp = null;
  }
}
