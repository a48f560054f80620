/*
 * Connects MyActivity's layout to the activity. The constructor finds each view by its resource id
 * under a source view tree. Where the activity has a field for that view, it stores a typed
 * reference there, and where the view takes clicks it attaches a debounced listener that forwards
 * to the activity's single onClick(View) handler. Click-only views are kept in this object's own
 * fields so the same instances can be reached again. unbind() reverses all of this: it clears the
 * activity's view fields, detaches every listener, drops the held views, and may run only once.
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
 * Implements Unbinder so a caller can hold the binding through that interface and release it with
 * one unbind() call; one instance serves a single bind and unbind cycle, since nothing sets target
 * again after unbind() clears it.
 */
public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; non-null from construction until unbind(), and its null value is what
   * marks the bindings as cleared, which makes a second unbind() throw.
   */
  private MyActivity target;

  /**
   * Each ...View field keeps the exact view that received a click listener, so unbind() can call
   * setOnClickListener(null) on that same instance; the constructor sets each of them to a
   * non-null view, because findRequiredView throws instead of returning null.
   */
  private View llSettingView;
  private View tvIdentityView;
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
   * From here on the fields hold views that are bound only for clicks; the activity has no field
   * for them, so within the binding this object is their only holder.
   */
  private View llHuancunView;
  private View llQinjiaglStuView;
  private View llQinshicqStuView;
  private View llDakaStuView;
  private View llDakaLsView;
  private View txtThreeLsView;
  private View llQinjiaglLsView;
  private View llZgChognzhi1View;
  private View llZgShares2View;
  private View llStuDmZgView;
  private View llBaomingView;
  private View llKaoqindakaView;
  private View llStudentDanganView;
  private View llStudentPicView;
  private View llStudentShoucangView;
  private View llStudentClassView;
  private View llStudentLiveVideo2View;
  private View llStudentJiaoxueziliaoView;
  private View llStudentChatView;
  private View llStudentTableView;
  private View llStudentZixunView;
  private View llStudentManView;
  private View llStudentInfoView;
  private View llZulibianjiZgView;
  private View llZulibianjiLsView;
  private View llDianmingXzView;
  private View llStuPicLsView;
  private View llStuDmLsView;
  private View llQinjiaglXzView;
  private View llCjglZxView;
  private View llQinshiglXzView;
  private View llQinshicqXzView;
  private View llLiveVideoClassMyLsView;
  private View llLiveVideoClassMyXzView;
  private View llLiveVideoClassMyZgView;
  private View llLiveVideoClassView;
  private View llLiveVideoClassXzView;
  private View llLiveVideoClassZgView;
  private View llZhuyeView;
  private View llChognzhiView;
  private View llStudentChognzhi1View;
  private View llChognzhi1View;
  private View llMyChakanView;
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
  private View llStudentShares2View;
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

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole window
    // including the content set with setContentView; binding before that content exists makes the
    // first required lookup, ll_setting, throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the activity can also be bound against a tree other than its window;
   * every lookup below searches only under source.
   */
  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    // Stored before any lookup; unbind() reads it back, and its non-null value shows the binding
    // is still live.
    this.target = target;

    // Reused by each block that also attaches a listener: it holds the untyped view just found so
    // it can be cast into the activity field, saved in this object's field and given its listener,
    // in that order.
    View view;
    // findRequiredView throws an IllegalStateException naming the id and the quoted description
    // when nothing under source has R.id.ll_setting; construction stops there, and activity fields
    // assigned by earlier lines are not undone.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws an IllegalStateException
    // carrying the description if the element has another type; subclasses of LinearLayout pass
    // the check.
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    // DebouncingOnClickListener lets a click through only while its gate is open, then closes the
    // gate and reopens it with a task posted to the clicked view. Example: a tap on ll_setting
    // followed in the same frame by a tap on ll_help delivers only the first, because the second
    // finds the gate still closed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the captured final parameter target, not this.target, so clearing this.target in
        // unbind() alone would not stop the call; that is why unbind() also detaches each
        // listener.
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; it is used where no
    // listener is attached, so the view is not kept in a field of this object.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // R.id constants are resolved at build time, so a deleted or renamed id fails the build here;
    // only a layout that lacks the id at run time reaches the exception thrown by the lookup.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    // tv_identity both fills an activity field and takes clicks, so it goes through the two-step
    // findRequiredView and castView path instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onClick'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    tvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The icon must be an ImageView or a subclass; the words method 'onClick' in the description
    // appear only in the exception text if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_records, ll_groups, ll_help and ll_feedback follow the same three steps; each must be a
    // LinearLayout, or the cast throws before that view's listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_records, "field 'llRecords' and method 'onClick'");
    target.llRecords = Utils.castView(view, R.id.ll_records, "field 'llRecords'", LinearLayout.class);
    llRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groups, "field 'llGroups' and method 'onClick'");
    target.llGroups = Utils.castView(view, R.id.ll_groups, "field 'llGroups'", LinearLayout.class);
    llGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llBottom and the tab icon and text views are bound only so the activity can reach them
    // through its fields; they get no listener in this binding.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Each bottom tab is bound as a set: an ImageView and a TextView found by type, then a
    // LinearLayout that takes the click; the same set repeats for main, cart, news, discover and
    // my.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // The handler receives the ll_main view whichever part of it was tapped, so the activity's
    // onClick can only tell this tab apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onClick'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    // Block order has no effect on the result except on failure: a missing id stops every later
    // block from running, so views bound after it get neither fields nor listeners.
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.ll_discover, "field 'llDiscover'", LinearLayout.class);
    llDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_pic, "field 'llMyPic' and method 'onClick'");
    // ll_my_pic is cast to TextView, so the element with that id has to be a TextView or a
    // subclass; a LinearLayout there would make castView throw.
    target.llMyPic = Utils.castView(view, R.id.ll_my_pic, "field 'llMyPic'", TextView.class);
    llMyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Worked trace: a tap on ll_my passes the gate, doClick runs, and target.onClick receives the
    // ll_my view; every listener in this constructor reaches that same handler the same way.
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onClick'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These section views are only looked up and typed, not made clickable here; any change to
    // them happens through the activity's fields.
    target.llXiaozhang = Utils.findRequiredViewAsType(source, R.id.ll_xiaozhang, "field 'llXiaozhang'", LinearLayout.class);
    target.llZg = Utils.findRequiredViewAsType(source, R.id.ll_zg, "field 'llZg'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llTeacherTop = Utils.findRequiredViewAsType(source, R.id.ll_teacher_top, "field 'llTeacherTop'", LinearLayout.class);
    // spinnerTe must be a NiceSpinner from org.angmarch.views; this binding sets no listener on
    // it.
    target.spinnerTe = Utils.findRequiredViewAsType(source, R.id.spinner_te, "field 'spinnerTe'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.ll_jiaoxueziliao, "field 'llJiaoxueziliao' and method 'onClick'");
    // Also cast to TextView; this is the last view stored in an activity field, and every block
    // from ll_huancun on is bound for clicks only.
    target.llJiaoxueziliao = Utils.castView(view, R.id.ll_jiaoxueziliao, "field 'llJiaoxueziliao'", TextView.class);
    llJiaoxueziliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A description of only method 'onClick' marks a view with no activity field; if the id is
    // missing, the exception text names just the method, and otherwise the view is held only in
    // llHuancunView.
    view = Utils.findRequiredView(source, R.id.ll_huancun, "method 'onClick'");
    llHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // doClick runs after the gate check and calls the handler on the main thread, the thread
        // that dispatches the click.
        target.onClick(clickedView);
      }
    });
    // Each click-only view needs its own field so unbind() can reach the very instance that holds
    // the listener; a fresh lookup by id after the layout changed might return a different view.
    view = Utils.findRequiredView(source, R.id.ll_qinjiagl_stu, "method 'onClick'");
    llQinjiaglStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qinshicq_stu, "method 'onClick'");
    llQinshicqStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daka_stu, "method 'onClick'");
    llDakaStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daka_ls, "method 'onClick'");
    llDakaLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Click-only entries perform no cast, so txt_three_ls may be any kind of View; only its
    // presence under source is required.
    view = Utils.findRequiredView(source, R.id.txt_three_ls, "method 'onClick'");
    txtThreeLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qinjiagl_ls, "method 'onClick'");
    llQinjiaglLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zg_chognzhi1, "method 'onClick'");
    llZgChognzhi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zg_shares2, "method 'onClick'");
    llZgShares2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_dm_zg, "method 'onClick'");
    llStuDmZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // If R.id.ll_baoming is absent at run time the constructor throws here; listeners already
    // attached above stay on their views, and because no binding object is returned, no unbind()
    // call can reach them.
    view = Utils.findRequiredView(source, R.id.ll_baoming, "method 'onClick'");
    llBaomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaoqindaka, "method 'onClick'");
    llKaoqindakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A view holds a single OnClickListener, so this call replaces any listener set on
    // ll_student_dangan earlier, and any listener the activity sets later replaces the debounced
    // one.
    view = Utils.findRequiredView(source, R.id.ll_student_dangan, "method 'onClick'");
    llStudentDanganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // setOnClickListener also marks the view clickable, so a view that was not clickable in the
    // layout starts taking taps once it is bound here.
    view = Utils.findRequiredView(source, R.id.ll_student_pic, "method 'onClick'");
    llStudentPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_shoucang, "method 'onClick'");
    llStudentShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_class, "method 'onClick'");
    llStudentClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_liveVideo2, "method 'onClick'");
    llStudentLiveVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_jiaoxueziliao, "method 'onClick'");
    llStudentJiaoxueziliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_chat, "method 'onClick'");
    llStudentChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_table, "method 'onClick'");
    llStudentTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_zixun, "method 'onClick'");
    llStudentZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_man, "method 'onClick'");
    llStudentManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_info, "method 'onClick'");
    llStudentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zulibianji_zg, "method 'onClick'");
    llZulibianjiZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zulibianji_ls, "method 'onClick'");
    llZulibianjiLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianming_xz, "method 'onClick'");
    llDianmingXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_pic_ls, "method 'onClick'");
    llStuPicLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_dm_ls, "method 'onClick'");
    llStuDmLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qinjiagl_xz, "method 'onClick'");
    llQinjiaglXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cjgl_zx, "method 'onClick'");
    llCjglZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qinshigl_xz, "method 'onClick'");
    llQinshiglXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qinshicq_xz, "method 'onClick'");
    llQinshicqXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findViewById returns the first match in a depth-first search, so if the tree holds
    // R.id.ll_liveVideo_class_my_ls more than once, only the first match found gets this listener.
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class_my_ls, "method 'onClick'");
    llLiveVideoClassMyLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class_my_xz, "method 'onClick'");
    llLiveVideoClassMyXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class_my_zg, "method 'onClick'");
    llLiveVideoClassMyZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class, "method 'onClick'");
    llLiveVideoClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class_xz, "method 'onClick'");
    llLiveVideoClassXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_class_zg, "method 'onClick'");
    llLiveVideoClassZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The gate inside DebouncingOnClickListener is static, so it is shared with every
    // DebouncingOnClickListener in the process, not only these; a tap handled elsewhere in the
    // same frame can make a tap on ll_zhuye be dropped.
    view = Utils.findRequiredView(source, R.id.ll_zhuye, "method 'onClick'");
    llZhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chognzhi, "method 'onClick'");
    llChognzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_chognzhi1, "method 'onClick'");
    llStudentChognzhi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chognzhi1, "method 'onClick'");
    llChognzhi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_chakan, "method 'onClick'");
    llMyChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun_count, "method 'onClick'");
    llZixunCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_user_info3, ll_user_info2 and ll_user_info are three separate required ids; all of them
    // must be present under source at once, or construction throws at the first one missing.
    view = Utils.findRequiredView(source, R.id.ll_user_info3, "method 'onClick'");
    llUserInfo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info2, "method 'onClick'");
    llUserInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pic3, "method 'onClick'");
    llMyPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_pic2, "method 'onClick'");
    llStuPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo3, "method 'onClick'");
    llLiveVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_pic3, "method 'onClick'");
    llStuPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pic2, "method 'onClick'");
    llMyPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz_zl_zg, "method 'onClick'");
    llXzZlZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_xz_zg, "method 'onClick'");
    llCollectXzZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table2_zg, "method 'onClick'");
    llClassTable2ZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banji_zg, "method 'onClick'");
    llBanjiZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_create_zg, "method 'onClick'");
    llTeacherCreateZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun_zg, "method 'onClick'");
    llZixunZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianji_zg, "method 'onClick'");
    llNianjiZgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuguan, "method 'onClick'");
    llZhuguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz_zl, "method 'onClick'");
    llXzZlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A tap on ll_banner reaches this listener only if no clickable view inside it takes the touch
    // first, since Android delivers a tap to the innermost clickable view under it.
    view = Utils.findRequiredView(source, R.id.ll_banner, "method 'onClick'");
    llBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table, "method 'onClick'");
    llClassTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_table2, "method 'onClick'");
    llClassTable2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares_top, "method 'onClick'");
    llSharesTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_shares2, "method 'onClick'");
    llStudentShares2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_zixun, "method 'onClick'");
    llTopZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onClick'");
    llShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The handler is passed the view this listener is attached to, so comparing that view's id
    // with R.id.ll_teacher_create identifies this source.
    view = Utils.findRequiredView(source, R.id.ll_teacher_create, "method 'onClick'");
    llTeacherCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo_top, "method 'onClick'");
    llLiveVideoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo, "method 'onClick'");
    llLiveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveVideo2, "method 'onClick'");
    llLiveVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_top, "method 'onClick'");
    llVideoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares, "method 'onClick'");
    llSharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shares2, "method 'onClick'");
    llShares2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianji, "method 'onClick'");
    llNianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zulibianji, "method 'onClick'");
    llZulibianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banji, "method 'onClick'");
    llBanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Click-only blocks cast nothing, so once the lookup succeeds nothing in the block can throw;
    // the field is saved before the listener so unbind() can reach every view that has one.
    view = Utils.findRequiredView(source, R.id.ll_count, "method 'onClick'");
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanggao, "method 'onClick'");
    llGuanggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onClick'");
    llZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_man, "method 'onClick'");
    llStuManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onClick'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_xz, "method 'onClick'");
    llCollectXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_zixun, "method 'onClick'");
    llStuZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last lookup; reaching the end means every required id was found and every listener attached,
    // and only then does the caller receive a binding it can unbind.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared on the next lines, while the field resets
    // below still need the activity.
    MyActivity target = this.target;
    // A second call finds null and throws IllegalStateException, so unbind() is valid once per
    // binding; a caller that might release twice should drop its reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view work, so even if a later step threw, a repeated call would report
    // the bindings as already cleared instead of running again.
    this.target = null;

    // Resets exactly the activity fields the constructor filled, from llSetting through
    // llJiaoxueziliao, so activity code that reads them after unbind() gets null and has to handle
    // it.
    target.llSetting = null;
    target.llTitle = null;
    target.tvNickName = null;
    target.tvIdentity = null;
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

    // Each call here is on a view the constructor proved non-null, so none of them can fail on a
    // missing view.
    llSettingView.setOnClickListener(null);
    // Dropping the reference lets the view be collected once nothing else holds it, so the binding
    // object can outlive the layout without keeping its views alive.
    llSettingView = null;
    tvIdentityView.setOnClickListener(null);
    tvIdentityView = null;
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
    // llJiaoxueziliaoView is the last view that also had an activity field; from the next pair on,
    // this object was the binding's only holder of the view.
    llJiaoxueziliaoView.setOnClickListener(null);
    llJiaoxueziliaoView = null;
    // Detaching the listener matters most here: the anonymous listener holds the activity, so a
    // view still referenced elsewhere would otherwise keep calling onClick on an activity that may
    // already be finished.
    llHuancunView.setOnClickListener(null);
    llHuancunView = null;
    llQinjiaglStuView.setOnClickListener(null);
    llQinjiaglStuView = null;
    llQinshicqStuView.setOnClickListener(null);
    llQinshicqStuView = null;
    llDakaStuView.setOnClickListener(null);
    llDakaStuView = null;
    llDakaLsView.setOnClickListener(null);
    llDakaLsView = null;
    txtThreeLsView.setOnClickListener(null);
    txtThreeLsView = null;
    llQinjiaglLsView.setOnClickListener(null);
    llQinjiaglLsView = null;
    llZgChognzhi1View.setOnClickListener(null);
    llZgChognzhi1View = null;
    llZgShares2View.setOnClickListener(null);
    llZgShares2View = null;
    llStuDmZgView.setOnClickListener(null);
    llStuDmZgView = null;
    llBaomingView.setOnClickListener(null);
    llBaomingView = null;
    llKaoqindakaView.setOnClickListener(null);
    llKaoqindakaView = null;
    llStudentDanganView.setOnClickListener(null);
    llStudentDanganView = null;
    llStudentPicView.setOnClickListener(null);
    llStudentPicView = null;
    llStudentShoucangView.setOnClickListener(null);
    llStudentShoucangView = null;
    llStudentClassView.setOnClickListener(null);
    llStudentClassView = null;
    llStudentLiveVideo2View.setOnClickListener(null);
    llStudentLiveVideo2View = null;
    llStudentJiaoxueziliaoView.setOnClickListener(null);
    llStudentJiaoxueziliaoView = null;
    llStudentChatView.setOnClickListener(null);
    llStudentChatView = null;
    llStudentTableView.setOnClickListener(null);
    llStudentTableView = null;
    llStudentZixunView.setOnClickListener(null);
    llStudentZixunView = null;
    llStudentManView.setOnClickListener(null);
    llStudentManView = null;
    llStudentInfoView.setOnClickListener(null);
    llStudentInfoView = null;
    llZulibianjiZgView.setOnClickListener(null);
    llZulibianjiZgView = null;
    llZulibianjiLsView.setOnClickListener(null);
    llZulibianjiLsView = null;
    llDianmingXzView.setOnClickListener(null);
    llDianmingXzView = null;
    llStuPicLsView.setOnClickListener(null);
    llStuPicLsView = null;
    llStuDmLsView.setOnClickListener(null);
    llStuDmLsView = null;
    llQinjiaglXzView.setOnClickListener(null);
    llQinjiaglXzView = null;
    llCjglZxView.setOnClickListener(null);
    llCjglZxView = null;
    llQinshiglXzView.setOnClickListener(null);
    llQinshiglXzView = null;
    llQinshicqXzView.setOnClickListener(null);
    llQinshicqXzView = null;
    // Detach order has no effect; the pairs follow the constructor's order, and a click-only view
    // added to the constructor without a matching pair here would keep its listener after
    // unbind().
    llLiveVideoClassMyLsView.setOnClickListener(null);
    llLiveVideoClassMyLsView = null;
    llLiveVideoClassMyXzView.setOnClickListener(null);
    llLiveVideoClassMyXzView = null;
    llLiveVideoClassMyZgView.setOnClickListener(null);
    llLiveVideoClassMyZgView = null;
    llLiveVideoClassView.setOnClickListener(null);
    llLiveVideoClassView = null;
    llLiveVideoClassXzView.setOnClickListener(null);
    llLiveVideoClassXzView = null;
    llLiveVideoClassZgView.setOnClickListener(null);
    llLiveVideoClassZgView = null;
    llZhuyeView.setOnClickListener(null);
    llZhuyeView = null;
    llChognzhiView.setOnClickListener(null);
    llChognzhiView = null;
    llStudentChognzhi1View.setOnClickListener(null);
    llStudentChognzhi1View = null;
    llChognzhi1View.setOnClickListener(null);
    llChognzhi1View = null;
    llMyChakanView.setOnClickListener(null);
    llMyChakanView = null;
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
    // After unbind() these views no longer call the activity, so taps on them do nothing unless
    // other code attaches new listeners.
    llBannerView.setOnClickListener(null);
    llBannerView = null;
    llClassTableView.setOnClickListener(null);
    llClassTableView = null;
    llClassTable2View.setOnClickListener(null);
    llClassTable2View = null;
    llSharesTopView.setOnClickListener(null);
    llSharesTopView = null;
    llStudentShares2View.setOnClickListener(null);
    llStudentShares2View = null;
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
    // Last pair; after it the binding holds no views and no activity, and no method restores
    // target, so the object cannot be bound again.
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
