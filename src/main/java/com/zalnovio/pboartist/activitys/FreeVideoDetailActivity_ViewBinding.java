/*
 * Connects the video detail screen's layout to FreeVideoDetailActivity: the player, the title and
 * counts, the author info, the details, comments and related-video sections with their line views,
 * and the related grid. Six views (the back bar, like, comment entry and three tab bars) send
 * clicks to the activity's single onClick(View). Those views are kept here so unbind() can detach
 * their listeners. Views are looked up in order under one root, so a missing id throws partway
 * through, after earlier fields have already been assigned. unbind() clears every field the
 * constructor set and may run only once.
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

public class FreeVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  private FreeVideoDetailActivity target;

  /**
   * The six click-target fields exist only so unbind() can remove their listeners.
   */
  private View backClickTarget;

  private View likeClickTarget;

  private View plClickTarget;

  private View spxqClickTarget;

  private View spplClickTarget;

  private View xgspClickTarget;

  @UiThread
  public FreeVideoDetailActivity_ViewBinding(FreeVideoDetailActivity target) {
    // The decor view is the lookup root, so this form needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeVideoDetailActivity_ViewBinding(final FreeVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleControlVideo.class);
    // The back bar is found under its own id, ll_back_free_video_detail, but is stored in the
    // llBack field.
    view = Utils.findRequiredView(source, R.id.ll_back_free_video_detail, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back_free_video_detail, "field 'llBack'", LinearLayout.class);
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to onClick(View), so the handler must branch on the clicked
        // view.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    // ivLike is checked and stored as a TextView.
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    likeClickTarget = view;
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
    // These three are stored as plain View, so no type check is made.
    target.lineXQ = Utils.findRequiredView(source, R.id.lineXQ, "field 'lineXQ'");
    target.linePL = Utils.findRequiredView(source, R.id.linePL, "field 'linePL'");
    target.lineSP = Utils.findRequiredView(source, R.id.lineSP, "field 'lineSP'");
    target.tvVideoDetail = Utils.findRequiredViewAsType(source, R.id.tv_videoDetail, "field 'tvVideoDetail'", TextView.class);
    target.llXq = Utils.findRequiredViewAsType(source, R.id.ll_xq, "field 'llXq'", LinearLayout.class);
    target.lvPl = Utils.findRequiredViewAsType(source, R.id.lv_pl, "field 'lvPl'", ScrollInListView.class);
    target.scrollViewPL = Utils.findRequiredViewAsType(source, R.id.scrollViewPL, "field 'scrollViewPL'", Scrollview.class);
    target.ivPlIcon = Utils.findRequiredViewAsType(source, R.id.iv_plIcon, "field 'ivPlIcon'", CircleImageView.class);
    // tvPl is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tvPl' and method 'onClick'");
    target.tvPl = Utils.castView(view, R.id.tv_pl, "field 'tvPl'", TextView.class);
    plClickTarget = view;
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
    // The three bars from here on also forward clicks; their labels tvSpxq, tvSppl and tvXgsp are
    // bound afterwards without listeners.
    view = Utils.findRequiredView(source, R.id.ll_spxq, "field 'llSpxq' and method 'onClick'");
    target.llSpxq = Utils.castView(view, R.id.ll_spxq, "field 'llSpxq'", LinearLayout.class);
    spxqClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sppl, "field 'llSppl' and method 'onClick'");
    target.llSppl = Utils.castView(view, R.id.ll_sppl, "field 'llSppl'", LinearLayout.class);
    spplClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgsp, "field 'llXgsp' and method 'onClick'");
    target.llXgsp = Utils.castView(view, R.id.ll_xgsp, "field 'llXgsp'", LinearLayout.class);
    xgspClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvSpxq = Utils.findRequiredViewAsType(source, R.id.tv_spxq, "field 'tvSpxq'", TextView.class);
    target.tvSppl = Utils.findRequiredViewAsType(source, R.id.tv_sppl, "field 'tvSppl'", TextView.class);
    target.tvXgsp = Utils.findRequiredViewAsType(source, R.id.tv_xgsp, "field 'tvXgsp'", TextView.class);
    // The field named gridView holds a RecyclerView found under the gridview1 id.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridView'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.fgTvStudioName = Utils.findRequiredViewAsType(source, R.id.fg_tv_studioName, "field 'fgTvStudioName'", TextView.class);
    // This is the last lookup; reaching it means every required view was present and of the
    // expected type.
    target.tvAdvertising = Utils.findRequiredViewAsType(source, R.id.tv_advertising, "field 'tvAdvertising'", ScrollTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoDetailActivity target = this.target;
    // A second call throws instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Every field assigned in the constructor is set to null here, so the activity stops holding
    // views after unbind().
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
    target.tvXgsp = null;
    target.gridView = null;
    target.tvDetail = null;
    target.fgTvStudioName = null;
    target.tvAdvertising = null;

    // Each listener captures the activity, and removing them stops the views from referencing it.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    likeClickTarget.setOnClickListener(null);
    likeClickTarget = null;
    plClickTarget.setOnClickListener(null);
    plClickTarget = null;
    spxqClickTarget.setOnClickListener(null);
    spxqClickTarget = null;
    spplClickTarget.setOnClickListener(null);
    spplClickTarget = null;
    xgspClickTarget.setOnClickListener(null);
    xgspClickTarget = null;
  }
}
