/*
 * Connects MyActivity2's view fields and click handling to its inflated layout, and later undoes
 * that connection. The constructors look up each layout id under a root view, cast and store the
 * views the activity declares as fields, and attach a debouncing click listener that forwards
 * every click to the activity's single onClick(View). Views that have a listener but no activity
 * field are kept in this object's own fields so that unbind can remove their listeners.
 * Construction must happen on the UI thread after the layout exists, and unbind may run only once.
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

import org.angmarch.views.NiceSpinner;

/**
 * Holds the activity and every clicked view it wired, so unbind can clear them in one pass;
 * between construction and unbind the activity's bound fields point at live views of the current
 * layout.
 */
public class MyActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives clicks; unbind sets it to
   * null, and that null is what marks the binding as already cleared.
   */
  private MyActivity2 target;

  /**
   * This and each field below keeps the exact view a listener was attached to, and they are read
   * only in unbind to detach that listener; for views the activity also stores, it is the same
   * object as the activity's field.
   */
  private View llSettingView;

  private View ivIconView;

  private View llRecordsView;

  private View llGroupsView;

  private View llHelpView;

  private View llFeedbackView;

  private View llMainView;

  private View llCartView;

  private View llNewsView;

  private View llDiscoverView;

  private View llMyPicView;

  private View llMyView;

  private View llJiaoxueziliaoView;

  /**
   * From here on, the kept views have no matching field in the activity, so this object holds the
   * only reference the binding uses to reach them at unbind time.
   */
  private View llChat1View;

  private View llMyStuView;

  private View llZixunCountView;

  private View llUserInfo3View;

  private View llUserInfo2View;

  private View llUserInfoView;

  private View llMyPic3View;

  private View llStuPic2View;

  private View llLiveVideo3View;

  private View llStuPic3View;

  private View llMyPic2View;

  private View llXzZlZgView;

  private View llCollectXzZgView;

  private View llClassTable2ZgView;

  private View llBanjiZgView;

  private View llTeacherCreateZgView;

  private View llZixunZgView;

  private View llNianjiZgView;

  private View llZhuguanView;

  private View llXzZlView;

  private View llBannerView;

  private View llClassTableView;

  private View llClassTable2View;

  private View llSharesTopView;

  private View llTopZixunView;

  private View llShouyiView;

  private View llTeacherCreateView;

  private View llLiveVideoTopView;

  private View llLiveVideoView;

  private View llLiveVideo2View;

  private View llVideoTopView;

  private View llIncomeView;

  private View llSharesView;

  private View llShares2View;

  private View tvIdentityView;

  private View llNianjiView;

  private View llZulibianjiView;

  private View llBanjiView;

  private View llCountView;

  private View llGuanggaoView;

  private View llZixunView;

  private View llStuManView;

  private View llShoucangView;

  private View llCollectXzView;

  private View llStuZixunView;

  private View llChatView;

  /**
   * Uses the window's decor view as the search root, so it only works once the activity has set
   * its content view; before that, the required lookups fail and construction throws.
   */
  @UiThread
  public MyActivity2_ViewBinding(MyActivity2 target) {
    // Delegates so that all binding logic lives in the two-argument constructor; any root
    // containing the ids will do.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing under source, or a view has an incompatible
   * type, ButterKnife throws IllegalStateException and the constructor stops part way, leaving
   * earlier fields set and no Unbinder returned.
   */
  @UiThread
  public MyActivity2_ViewBinding(final MyActivity2 target, View source) {
    // Stored before any lookup, so the field is set even if a later lookup throws.
    this.target = target;

    View view;
    // The description text is used only in the exception message when the id is not found, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    // The cast checks the view against LinearLayout; if the layout puts another view type at
    // ll_setting, castView throws instead of a ClassCastException surfacing later.
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // Kept here as well as in the activity because unbind clears the activity field first and
    // still needs this reference to detach the listener.
    llSettingView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled in the same main-thread pass, so a quick double tap on one or several of these
    // views triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the clicked view; which action
        // runs is decided by the activity's onClick from that view, not here.
        target.onClick(v);
      }
    });
    // Views bound without a listener are fetched and cast in one call and are not kept by this
    // object, since unbind only needs to null the activity field for them.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Same pattern with an ImageView cast: the icon is both stored in the activity and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The settings-area rows from here to ll_feedback all use the same find, cast, keep and listen
    // sequence; changing one id means updating both the find call and the cast call, which repeat
    // it.
    view = Utils.findRequiredView(source, R.id.ll_records, "field 'llRecords' and method 'onClick'");
    target.llRecords = Utils.castView(view, R.id.ll_records, "field 'llRecords'", LinearLayout.class);
    llRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groups, "field 'llGroups' and method 'onClick'");
    target.llGroups = Utils.castView(view, R.id.ll_groups, "field 'llGroups'", LinearLayout.class);
    llGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings follow; their order does not matter because none of them depends on
    // another lookup.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The icon and label of each bottom item are bound without listeners; only the surrounding
    // ll_main container receives the click, so the view passed to onClick is that container.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // Clicks on the icon or label inside ll_main reach this listener through the container as long
    // as those children do not consume the click themselves.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    // The ll_cart, ll_news, ll_discover and ll_my items below repeat the ll_main pattern: icon and
    // label as plain fields, container as clicked view.
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onClick'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.ll_discover, "field 'llDiscover'", LinearLayout.class);
    llDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    // The lookup uses View, and only the following cast fixes the type.
    view = Utils.findRequiredView(source, R.id.ll_my_pic, "field 'llMyPic' and method 'onClick'");
    // This id is cast to TextView, so the layout element with ll_my_pic must be a TextView or
    // subclass; a LinearLayout there makes castView throw even though the name matches the
    // LinearLayout bindings.
    target.llMyPic = Utils.castView(view, R.id.ll_my_pic, "field 'llMyPic'", TextView.class);
    llMyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_my is checked separately from ll_my_pic, ll_my_pic2 and ll_my_pic3; each id gets its own
    // listener and its own kept reference.
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onClick'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four containers are bound without listeners, so the activity can change them directly,
    // for example their visibility, without any click handling here.
    target.llXiaozhang = Utils.findRequiredViewAsType(source, R.id.ll_xiaozhang, "field 'llXiaozhang'", LinearLayout.class);
    target.llZg = Utils.findRequiredViewAsType(source, R.id.ll_zg, "field 'llZg'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llTeacherTop = Utils.findRequiredViewAsType(source, R.id.ll_teacher_top, "field 'llTeacherTop'", LinearLayout.class);
    // The spinner type comes from the angmarch NiceSpinner library, and the cast requires that
    // exact class or a subclass at spinner_te.
    target.spinnerTe = Utils.findRequiredViewAsType(source, R.id.spinner_te, "field 'spinnerTe'", NiceSpinner.class);
    // Bound both as a field and for clicks, like the settings rows above.
    view = Utils.findRequiredView(source, R.id.ll_jiaoxueziliao, "field 'llJiaoxueziliao' and method 'onClick'");
    // Like ll_my_pic, this id must be a TextView in the layout for the cast to succeed.
    target.llJiaoxueziliao = Utils.castView(view, R.id.ll_jiaoxueziliao, "field 'llJiaoxueziliao'", TextView.class);
    llJiaoxueziliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Method-only binding: the description names just the method, the view is never cast, and the
    // activity gets no field, so any View subclass at ll_chat1 is accepted.
    view = Utils.findRequiredView(source, R.id.ll_chat1, "method 'onClick'");
    // Keeping the view is the only way unbind can reach this listener later, because nothing on
    // the activity points to it.
    llChat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_stu, "method 'onClick'");
    llMyStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_zixun_count is separate from ll_zixun, ll_zixun_zg, ll_top_zixun and ll_stu_zixun bound
    // further down; each id must exist in the layout, so removing any of them from the XML breaks
    // construction.
    view = Utils.findRequiredView(source, R.id.ll_zixun_count, "method 'onClick'");
    llZixunCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three user-info ids are bound in the order 3, 2, 1; the order has no effect because each
    // lookup and listener is independent.
    view = Utils.findRequiredView(source, R.id.ll_user_info3, "method 'onClick'");
    llUserInfo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info2, "method 'onClick'");
    llUserInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pic3, "method 'onClick'");
    llMyPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_stu_pic2 and ll_stu_pic3 are both required, while no ll_stu_pic id is bound.
    view = Utils.findRequiredView(source, R.id.ll_stu_pic2, "method 'onClick'");
    llStuPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo3, "method 'onClick'");
    llLiveVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_pic3, "method 'onClick'");
    llStuPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pic2, "method 'onClick'");
    llMyPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ids ending in _zg repeat actions such as class table, class, teacher create, consult and
    // grade under separate ids, each with its own listener that still leads to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_xz_zl_zg, "method 'onClick'");
    llXzZlZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_xz_zg, "method 'onClick'");
    llCollectXzZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table2_zg, "method 'onClick'");
    llClassTable2ZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banji_zg, "method 'onClick'");
    llBanjiZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_create_zg, "method 'onClick'");
    llTeacherCreateZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun_zg, "method 'onClick'");
    llZixunZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianji_zg, "method 'onClick'");
    llNianjiZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_zhuguan is clickable as a whole; it is not the same view as the ll_zg container bound
    // earlier without a listener.
    view = Utils.findRequiredView(source, R.id.ll_zhuguan, "method 'onClick'");
    llZhuguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz_zl, "method 'onClick'");
    llXzZlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each id from here to the end is bound for clicks only, with the same find, keep and listen
    // steps.
    view = Utils.findRequiredView(source, R.id.ll_banner, "method 'onClick'");
    llBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table, "method 'onClick'");
    llClassTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table2, "method 'onClick'");
    llClassTable2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares_top, "method 'onClick'");
    llSharesTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_zixun, "method 'onClick'");
    llTopZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onClick'");
    llShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_create, "method 'onClick'");
    llTeacherCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The live-video ids ll_liveVideo_top, ll_liveVideo and ll_liveVideo2 use camel case, unlike
    // most other ids, and must match the layout exactly as written here; ll_liveVideo3 was bound
    // above.
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_top, "method 'onClick'");
    llLiveVideoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo, "method 'onClick'");
    llLiveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo2, "method 'onClick'");
    llLiveVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_top, "method 'onClick'");
    llVideoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares, "method 'onClick'");
    llSharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares2, "method 'onClick'");
    llShares2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Although its name suggests text, tv_identity is bound only as a View for clicks, so its text
    // is not reachable through the activity's fields.
    view = Utils.findRequiredView(source, R.id.tv_identity, "method 'onClick'");
    tvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianji, "method 'onClick'");
    llNianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zulibianji, "method 'onClick'");
    llZulibianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banji, "method 'onClick'");
    llBanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "method 'onClick'");
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener setup continues for the remaining required ids; if any one is absent, the exception
    // thrown here leaves every listener attached so far in place.
    view = Utils.findRequiredView(source, R.id.ll_guanggao, "method 'onClick'");
    llGuanggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onClick'");
    llZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_man, "method 'onClick'");
    llStuManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onClick'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_xz, "method 'onClick'");
    llCollectXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_zixun, "method 'onClick'");
    llStuZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; after it returns, the activity's fields are all set and every kept view has a
    // listener pointing at the activity.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Called when the activity no longer needs its views, so that the views and the activity stop
   * referencing each other; subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the method still uses the
    // activity below.
    MyActivity2 target = this.target;
    // A second call finds target null and throws, so callers must call unbind only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, the next call sees the
    // binding as already cleared.
    this.target = null;

    // Nulls every activity field this binding set, including the ones only bound without
    // listeners, so the activity no longer holds views of the discarded layout.
    target.llSetting = null;
    target.llTitle = null;
    target.tvNickName = null;
    target.tvVip = null;
    target.tvSign = null;
    target.ivIcon = null;
    target.llRecords = null;
    target.llGroups = null;
    target.llHelp = null;
    target.llFeedback = null;
    target.llBottom = null;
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
    target.llMyPic = null;
    target.llMy = null;
    target.llXiaozhang = null;
    target.llZg = null;
    target.llTeacher = null;
    target.llTeacherTop = null;
    target.spinnerTe = null;
    target.llJiaoxueziliao = null;

    // Each kept view loses its listener and then its reference; the listener's anonymous class
    // holds the activity, so detaching it stops the view from keeping the activity reachable.
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    llRecordsView.setOnClickListener(null);
    llRecordsView = null;
    llGroupsView.setOnClickListener(null);
    llGroupsView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
    llCartView.setOnClickListener(null);
    llCartView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llDiscoverView.setOnClickListener(null);
    llDiscoverView = null;
    llMyPicView.setOnClickListener(null);
    llMyPicView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
    llJiaoxueziliaoView.setOnClickListener(null);
    llJiaoxueziliaoView = null;
    // The method-only views follow; without these kept references their listeners, and through
    // them the activity, would stay attached to the views.
    llChat1View.setOnClickListener(null);
    llChat1View = null;
    llMyStuView.setOnClickListener(null);
    llMyStuView = null;
    llZixunCountView.setOnClickListener(null);
    llZixunCountView = null;
    llUserInfo3View.setOnClickListener(null);
    llUserInfo3View = null;
    llUserInfo2View.setOnClickListener(null);
    llUserInfo2View = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llMyPic3View.setOnClickListener(null);
    llMyPic3View = null;
    llStuPic2View.setOnClickListener(null);
    llStuPic2View = null;
    llLiveVideo3View.setOnClickListener(null);
    llLiveVideo3View = null;
    llStuPic3View.setOnClickListener(null);
    llStuPic3View = null;
    llMyPic2View.setOnClickListener(null);
    llMyPic2View = null;
    llXzZlZgView.setOnClickListener(null);
    llXzZlZgView = null;
    llCollectXzZgView.setOnClickListener(null);
    llCollectXzZgView = null;
    llClassTable2ZgView.setOnClickListener(null);
    llClassTable2ZgView = null;
    llBanjiZgView.setOnClickListener(null);
    llBanjiZgView = null;
    llTeacherCreateZgView.setOnClickListener(null);
    llTeacherCreateZgView = null;
    llZixunZgView.setOnClickListener(null);
    llZixunZgView = null;
    llNianjiZgView.setOnClickListener(null);
    llNianjiZgView = null;
    llZhuguanView.setOnClickListener(null);
    llZhuguanView = null;
    llXzZlView.setOnClickListener(null);
    llXzZlView = null;
    llBannerView.setOnClickListener(null);
    llBannerView = null;
    llClassTableView.setOnClickListener(null);
    llClassTableView = null;
    llClassTable2View.setOnClickListener(null);
    llClassTable2View = null;
    llSharesTopView.setOnClickListener(null);
    llSharesTopView = null;
    llTopZixunView.setOnClickListener(null);
    llTopZixunView = null;
    llShouyiView.setOnClickListener(null);
    llShouyiView = null;
    llTeacherCreateView.setOnClickListener(null);
    llTeacherCreateView = null;
    llLiveVideoTopView.setOnClickListener(null);
    llLiveVideoTopView = null;
    llLiveVideoView.setOnClickListener(null);
    llLiveVideoView = null;
    llLiveVideo2View.setOnClickListener(null);
    llLiveVideo2View = null;
    llVideoTopView.setOnClickListener(null);
    llVideoTopView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llSharesView.setOnClickListener(null);
    llSharesView = null;
    llShares2View.setOnClickListener(null);
    llShares2View = null;
    tvIdentityView.setOnClickListener(null);
    tvIdentityView = null;
    llNianjiView.setOnClickListener(null);
    llNianjiView = null;
    llZulibianjiView.setOnClickListener(null);
    llZulibianjiView = null;
    llBanjiView.setOnClickListener(null);
    llBanjiView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    llGuanggaoView.setOnClickListener(null);
    llGuanggaoView = null;
    llZixunView.setOnClickListener(null);
    llZixunView = null;
    llStuManView.setOnClickListener(null);
    llStuManView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llCollectXzView.setOnClickListener(null);
    llCollectXzView = null;
    llStuZixunView.setOnClickListener(null);
    llStuZixunView = null;
    // After this line, all kept references are null and target is null, so this object holds
    // nothing from the layout or the activity.
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
