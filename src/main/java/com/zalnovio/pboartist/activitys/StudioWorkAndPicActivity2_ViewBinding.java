/*
 * Binds StudioWorkAndPicActivity2's view fields to its layout and sends taps on nine views to the
 * single onViewClicked handler. The constructor fills each field by id, checking its class, and
 * wraps every clickable view in a debouncing listener. unbind reverses this: it nulls the fields,
 * detaches each kept listener view and marks the binding cleared. Construction needs the
 * activity's layout already set; unbind may be called once only.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import org.angmarch.views.NiceSpinner;
import com.zalnovio.pboartist.R;

public class StudioWorkAndPicActivity2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how a second unbind is detected.
   */
  private StudioWorkAndPicActivity2 target;

  /**
   * Listener views are kept apart from the target's fields so unbind can detach them, including
   * back, cancel and submit, which have no field on the activity.
   */
  private View viewLlBackClick;
  private View tvVideoClick;
  private View tvPicClick;
  private View imgTakeClick;
  private View imgPicClick;
  private View viewMaskClick;
  private View upPicClick;
  private View viewBtnCancleClick;
  private View viewBtnSubmitClick;

  @UiThread
  public StudioWorkAndPicActivity2_ViewBinding(StudioWorkAndPicActivity2 target) {
    // Uses the decor view as the search root, so the ids can be anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioWorkAndPicActivity2_ViewBinding(final StudioWorkAndPicActivity2 target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an absent id or a view of another class throws
    // IllegalStateException naming the field, so the layout must hold all these ids with the
    // stated types.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    // ll_add is bound as a TextView, not a LinearLayout, so the layout's view with that id must be
    // a TextView or a subclass.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", TextView.class);
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    target.txtMove = Utils.findRequiredViewAsType(source, R.id.txt_move, "field 'txtMove'", TextView.class);
    target.txtDel = Utils.findRequiredViewAsType(source, R.id.txt_del, "field 'txtDel'", TextView.class);
    target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
    target.txtTip3 = Utils.findRequiredViewAsType(source, R.id.txt_tip3, "field 'txtTip3'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // The description names both the field and the method; it only appears in the error raised
    // when tv_pic is missing.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    // castView checks the found view's class before assigning, so one lookup serves both the field
    // and the click listener.
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicClick = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners funnel into this one handler, which must branch on p0's id to know
        // which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_pic, "field 'upPic' and method 'onViewClicked'");
    target.upPic = Utils.castView(view, R.id.up_pic, "field 'upPic'", TextView.class);
    upPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gvPics is a second pull-to-refresh grid beside pullRefreshGrid; both must exist in the
    // layout.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", PullToRefreshGridView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_take, "field 'imgTake' and method 'onViewClicked'");
    target.imgTake = Utils.castView(view, R.id.img_take, "field 'imgTake'", TextView.class);
    imgTakeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", TextView.class);
    imgPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    // viewMask is typed as plain View, so any view class with this id satisfies it; its taps also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = Utils.castView(view, R.id.view_mask, "field 'viewMask'", View.class);
    viewMaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'", LinearLayout.class);
    target.llAction2 = Utils.findRequiredViewAsType(source, R.id.ll_action2, "field 'llAction2'", LinearLayout.class);
    target.cbAll2 = Utils.findRequiredViewAsType(source, R.id.cb_all2, "field 'cbAll2'", CheckBox.class);
    target.txtCancle2 = Utils.findRequiredViewAsType(source, R.id.txt_cancle2, "field 'txtCancle2'", TextView.class);
    target.txtMove2 = Utils.findRequiredViewAsType(source, R.id.txt_move2, "field 'txtMove2'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.txtDown = Utils.findRequiredViewAsType(source, R.id.txt_down, "field 'txtDown'", TextView.class);
    // tv_title is bound as a NiceSpinner, not a TextView, so the layout must use that spinner
    // class there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // From here on, the views are click-only: back, cancel and submit get listeners but no field
    // on the target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    viewBtnCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmitClick = view;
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
    StudioWorkAndPicActivity2 target = this.target;
    // A second call throws here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails at the check above instead of
    // touching released views.
    this.target = null;

    // Nulling the fields drops the activity's hold on its view tree after unbinding.
    target.llTop = null;
    target.txtTitle = null;
    target.pullRefreshGrid = null;
    target.llAdd = null;
    target.llAdd2 = null;
    target.txtMove = null;
    target.txtDel = null;
    target.txtCancle = null;
    target.txtTip3 = null;
    target.llAction = null;
    target.cbAll = null;
    target.tvPic = null;
    target.tvVideo = null;
    target.upPic = null;
    target.gvPics = null;
    target.txtTip = null;
    target.imgTake = null;
    target.imgPic = null;
    target.etName = null;
    target.etLabel = null;
    target.niceSpinner = null;
    target.viewMask = null;
    target.llAddPic = null;
    target.llTab = null;
    target.llOO = null;
    target.llAction2 = null;
    target.cbAll2 = null;
    target.txtCancle2 = null;
    target.txtMove2 = null;
    target.txtTag = null;
    target.txtDown = null;
    target.tvTitle = null;
    target.etSearch = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, so a
    // view that outlives the activity cannot keep it alive; the kept view is then released too.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    tvVideoClick.setOnClickListener(null);
    tvVideoClick = null;
    tvPicClick.setOnClickListener(null);
    tvPicClick = null;
    imgTakeClick.setOnClickListener(null);
    imgTakeClick = null;
    imgPicClick.setOnClickListener(null);
    imgPicClick = null;
    viewMaskClick.setOnClickListener(null);
    viewMaskClick = null;
    upPicClick.setOnClickListener(null);
    upPicClick = null;
    viewBtnCancleClick.setOnClickListener(null);
    viewBtnCancleClick = null;
    viewBtnSubmitClick.setOnClickListener(null);
    viewBtnSubmitClick = null;
  }
}
