/*
 * Builds the "my" tab screen for a signed-in user. It adapts the screen to the user's roles and
 * routes the screen's many menu rows to other activities. onCreate checks the stored token:
 * without one it shows a login dialog, and with one init registers a broadcast receiver, sets up
 * the image loader and role spinner, and fetches the profile through RequestApi.getMyInfo. The
 * profile callback turns the Y/N role flags into spinner entries and picks the visible role panel.
 * It also publishes the studio id and flags to Constant.studioId and SPUtils, which the onClick
 * handler later reads to gate its navigation. Group chat runs as a chain: doYz refetches the
 * profile, doLogin signs in to EMClient, and getGroupId posts for the studio's group id before
 * opening GroupActivity.
 */
package com.zalnovio.pboartist.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.StrUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.hx.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.AppSPUtils;
import com.hyphenate.easeui.EaseConstant;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */

public class MyActivity extends BaseActivity {
    /**
     * Views from R.layout.activity_my bound by id through ButterKnife annotations; none of them
     * may be used until that layout is in place, which onCreate arranges before touching them.
     */
    @BindView(R.id.spinner_te)
    NiceSpinner spinnerTe;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_groups)
    LinearLayout llGroups;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_discover)
    LinearLayout llDiscover;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    /**
     * Role flags copied from the profile response. Each is compared with "Y" (and isJS_TOP also
     * with "N"). They stay "" until getMyInfo returns, so role checks such as "Y".equals(isJS_TOP)
     * in onClick fail before then.
     */
    String isXZ = "";
    String isJS = "";
    String isXZ_ASSIT = "";
    String isTEACADMIN = "";
    String isJS_TOP = "";
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_records)
    LinearLayout llRecords;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_teacher_top)
    LinearLayout llTeacherTop;
    /**
     * Despite its name this is a TextView; the profile callback rewrites its label depending on
     * the user's role.
     */
    @BindView(R.id.ll_my_pic)
    TextView llMyPic;
    @BindView(R.id.ll_jiaoxueziliao)
    TextView llJiaoxueziliao;
    /**
     * The role panels llXiaozhang, llZg, llTeacher and llTeacherTop are switched so that the
     * spinner listener leaves exactly one of them visible for each recognised label.
     */
    @BindView(R.id.ll_xiaozhang)
    LinearLayout llXiaozhang;
    @BindView(R.id.ll_zg)
    LinearLayout llZg;
    /**
     * studioId and uid are filled only by the doYz profile fetch and read later by doLogin and
     * getGroupId.
     */
    String studioId;
    /**
     * Read from SPreference in onCreate and read again in doYz, so the group request uses the
     * token current at that moment.
     */
    String token;
    String uid;
    /**
     * Shared loader instance; init() configures it before the avatar is displayed with options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions options;
    /**
     * Classes returned by getClassInfo; each successful response clears and refills it. The
     * student-management and class-live cases in onClick pass it on and refuse to navigate while
     * it is empty.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    /**
     * Filled by getClassInfo2, which appends without clearing, so each call adds its whole result
     * again.
     */
    private List<ClassBean> ownsClass = new ArrayList<>();
    String gropuId;
    /**
     * Set only in init, which runs only when a token exists, so onDestroy unregisters just a
     * receiver that was actually registered.
     */
    private boolean isregister = false;
    /**
     * Spinner labels in the order the profile callback appends them; the spinner listener indexes
     * this list by the selected position, so it must stay in step with what attachDataSource
     * received.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Any broadcast with action GET_BROADCASTRECEIVER sends the user back to MainActivity, closes
     * this screen and opens LoginActivity on top, the same sequence as the login dialog's OK
     * button.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    };
    public static String GET_BROADCASTRECEIVER = "GET_BROADCASTRECEIVER";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, and every view lookup below runs only
        // after that call.
        contentViewId = R.layout.activity_my;
        super.onCreate(savedInstanceState);
        // A stored "jiazhang" value of "1" hides the discover tab; a missing key reads as "0" and
        // shows it. The ll_my case uses the same key to choose between this screen and
        // MyActivity2.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            findViewById(R.id.ll_discover).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_discover).setVisibility(View.VISIBLE);
        }
        // Marks the page state as "first"; the avatar and share rows switch it to "my" before
        // launching their screens for a result.
        Constant.pageFlag = "first";
        token = SPreference.getStoreInfo(mContext).get("token");
        // Highlights the "my" tab in the bottom bar, because this activity is that tab.
        tvMy.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        ivMy.setImageResource(R.drawable.icon_tab_mine_selected);
        // With no token, nothing is registered or fetched and isregister stays false; the dialog's
        // buttons leave this screen.
        if (TextUtils.isEmpty(token)) {
            showDialogLogin();
        } else {
            init();
        }

    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter(GET_BROADCASTRECEIVER);
        registerReceiver(broadcastReceiver, intentFilter);
        isregister = true;
        // Configures the shared loader with a default configuration for this context before any
        // displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = ImgOptions.getOptions();
        // Shows the chosen label and makes exactly one role panel visible. "校长" and "高层" share the
        // principal panel, "老师" and "学生" share the teacher panel, "名师" gets the top-teacher panel
        // and "主管" the llZg panel. A label matching no case changes nothing.
        spinnerTe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvIdentity.setText(strings.get(position));
                switch (strings.get(position)) {
                    case "校长":
                    case "高层":
                        llGroups.setVisibility(View.GONE);
                        llXiaozhang.setVisibility(View.VISIBLE);
                        llTeacher.setVisibility(View.GONE);
                        llTeacherTop.setVisibility(View.GONE);
                        llZg.setVisibility(View.GONE);
                        break;
                    case "老师":
                    case "学生":
                        llXiaozhang.setVisibility(View.GONE);
                        llTeacher.setVisibility(View.VISIBLE);
                        llTeacherTop.setVisibility(View.GONE);
                        llGroups.setVisibility(View.GONE);
                        llZg.setVisibility(View.GONE);
                        break;
                    case "名师":
                        llGroups.setVisibility(View.GONE);
                        llXiaozhang.setVisibility(View.GONE);
                        llTeacher.setVisibility(View.GONE);
                        llTeacherTop.setVisibility(View.VISIBLE);
                        llZg.setVisibility(View.GONE);
                        break;
                    case "主管":
                        llGroups.setVisibility(View.GONE);
                        llXiaozhang.setVisibility(View.GONE);
                        llTeacher.setVisibility(View.GONE);
                        llTeacherTop.setVisibility(View.GONE);
                        llZg.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads the profile and configures the whole screen from it; on success the callback runs
        // all the role, panel, storage and header steps below in order.
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> result) {
                super.onObjectResponse(result);
                tvNickName.setText(result.data.user_detail.nickname);
                // The stored uid is read back by many onClick cases, by the chat login in
                // ll_my_chakan and by getClassInfo2.
                SPUtils.getInstance().put("uid", result.data.user_msg.uid);
                isXZ = result.data.user_msg.is_studio_admin;
                isJS = result.data.user_msg.is_teacher;
                isJS_TOP = result.data.user_msg.is_top_teacher;
                isXZ_ASSIT = result.data.user_msg.is_studio_assistant;
                isTEACADMIN = result.data.user_msg.is_studio_governor;
                // Each "Y" flag appends one spinner label, in the fixed order 校长, 高层, 主管, 老师, then
                // 名师 or 学生. For example, is_studio_admin=Y, is_teacher=Y and is_top_teacher=N give
                // ["校长","老师","学生"]. The admin, assistant and governor flags and the teacher flag
                // each also start a getClassInfo request.
                if ("Y".equals(isXZ)) {
                    strings.add("校长");
                    getClassInfo();
                }
                if ("Y".equals(isXZ_ASSIT)) {
                    strings.add("高层");
                    getClassInfo();
                }
                if ("Y".equals(isTEACADMIN)) {
                    strings.add("主管");
                    getClassInfo();
                }
                if ("Y".equals(isJS)) {
                    strings.add("老师");
                    // Only teachers get the ll_zhuye row, which opens TeacherIndexActivity with
                    // the stored uid.
                    findViewById(R.id.ll_zhuye).setVisibility(View.VISIBLE);
                    getClassInfo();
                }
                if ("Y".equals(isJS_TOP)) {
                    strings.add("名师");
                }
                // Only an exact "N" adds the student label and stores parent_id; an is_top_teacher
                // value that is neither "Y" nor "N" adds neither 名师 nor 学生.
                if ("N".equals(isJS_TOP)) {
                    strings.add("学生");
                    findViewById(R.id.ll_my_chakan).setVisibility(View.VISIBLE);
                    SPUtils.getInstance().put("parent_id", result.data.user_msg.parent_id);
                }
                // Attached only after every label is appended, so positions in the listener match
                // the list.
                spinnerTe.attachDataSource(strings);
                // Picks the initial panel by first match: admin or assistant, then governor, then
                // teacher, then top teacher, else the student panel plus a class fetch. Every
                // branch copies studio_id into Constant.studioId, which onClick uses as its
                // "school bound" test.
                if (isXZ.equals("Y") || isXZ_ASSIT.equals("Y")) {
                    llXiaozhang.setVisibility(View.VISIBLE);
                    Constant.studioId = result.data.user_msg.studio_id;
                    llGroups.setVisibility(View.GONE);
                } else if (isTEACADMIN.equals("Y")) {
                    Constant.studioId = result.data.user_msg.studio_id;
                    llZg.setVisibility(View.VISIBLE);
                    llGroups.setVisibility(View.GONE);
                } else if (isJS.equals("Y")) {
                    Constant.studioId = result.data.user_msg.studio_id;
                    llTeacher.setVisibility(View.VISIBLE);
                    llGroups.setVisibility(View.GONE);
                } else if (isJS_TOP.equals("Y")) {
                    Constant.studioId = result.data.user_msg.studio_id;
                    llTeacherTop.setVisibility(View.VISIBLE);
                } else {
                    Constant.studioId = result.data.user_msg.studio_id;
                    getClassInfo();
                    llGroups.setVisibility(View.GONE);
                    findViewById(R.id.ll_student).setVisibility(View.VISIBLE);
                }
                // Most flags are stored under two keys each (for example "isJS" and "is_teacher"),
                // so readers of either key see the same value.
                SPUtils.getInstance().put("isJS", isJS);
                SPUtils.getInstance().put("isZhuguan", isTEACADMIN);
                SPUtils.getInstance().put("isZhuli", isXZ_ASSIT);
                SPUtils.getInstance().put("CONS", Constant.studioId);
                SPUtils.getInstance().put("isXZ", isXZ);
                SPUtils.getInstance().put("isTopT", isJS_TOP);
                SPUtils.getInstance().put("is_teacher", isJS);
                SPUtils.getInstance().put("is_studio_governor", isTEACADMIN);
                SPUtils.getInstance().put("is_studio_assistant", isXZ_ASSIT);
                SPUtils.getInstance().put("is_studio_admin", isXZ);
                MyInfo m = result.data.user_msg;
                // String concatenation turns a null field into the text "null". That is why the
                // ll_cart case rejects both "" and "null" for "studioId".
                SPUtils.getInstance().put("studioId", "" + m.studio_id);
                SPUtils.getInstance().put("studio_id", "" + m.studio_id);
                SPUtils.getInstance().put("studioName", "" + m.studio_name);
                SPUtils.getInstance().put("studio_session", "" + m.studio_session);
                SPUtils.getInstance().put("dormitory_room_id", "" + m.dormitory_room_id);
                SPUtils.getInstance().put("remaining_study_days", "" + m.remaining_study_days);
                SPUtils.getInstance().put("study_expiration_time1", "" + m.study_expiration_time1);
                SPUtils.getInstance().put("study_expiration_time2", "" + m.study_expiration_time2);
                SPUtils.getInstance().put("study_expiration_time3", "" + m.study_expiration_time3);
                // An empty user_status shows the verification prompt instead of a role. Otherwise
                // the label follows the priority admin, teacher, top teacher, student, and the
                // student branch also relabels several rows and hides the ones that do not apply.
                if (TextUtils.isEmpty(result.data.user_msg.user_status)) {
                    tvIdentity.setText("身份认证");
                } else {
                    if (isXZ.equals("Y")) {
                        tvIdentity.setText("校长");
                    } else if (isJS.equals("Y")) {
                        tvIdentity.setText("老师");
                        llJiaoxueziliao.setText("班内资料");
                        llMyPic.setText("作品相册");
                    } else if ("Y".equals(result.data.user_msg.is_top_teacher)) {
                        tvIdentity.setText("名师");
                    } else {
                        tvIdentity.setText("学生");
                        findViewById(R.id.ll_zulibianji_ls).setVisibility(View.GONE);
                        llJiaoxueziliao.setText("班内资料");
                        findViewById(R.id.ll_one1).setVisibility(View.GONE);
                        findViewById(R.id.ll_one2).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.ll_class_table)).setText("我的课表");
                        ((TextView) findViewById(R.id.ll_user_info)).setText("个人资料");
                        ((TextView) findViewById(R.id.ll_my_pic)).setText("我的档案");
                    }

                }
                // group_id "1" maps to the regular-member label; any other value shows the VIP
                // label.
                if (result.data.user_msg.group_id.equals("1")) {
                    tvVip.setText("普通会员");
                } else {
                    tvVip.setText("VIP会员");
                }
                // The signature goes through StrUtils.toStr before the emptiness test, and an
                // empty result shows the placeholder text.
                if (TextUtils.isEmpty(StrUtils.toStr(result.data.user_detail.signature))) {
                    tvSign.setText("个性签名");
                } else {
                    tvSign.setText(StrUtils.toStr(result.data.user_detail.signature));
                }
                // An empty or null avatar falls back to Constant.baseUrl as the image address.
                String url = result.data.user_detail.avatar;
                if ("".equals(url) || url == null) {
                    url = Constant.baseUrl;
                }

                imageLoader.displayImage(url, ivIcon, options);
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogLogin();
                    }
                });
            }
        });
    }

    /**
     * Modal prompt with two choices. Cancel returns to MainActivity and closes this screen; OK
     * does the same and then opens LoginActivity on top of MainActivity.
     */
    private void showDialogLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.common_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        TextView tvCancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOkView = (TextView) view.findViewById(R.id.tv_ok);
        tvCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
        tvOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取用户负责的全部班级
     */
    private void getClassInfo() {
        // A response whose code is non-zero or whose list is null leaves list_bj untouched. Only a
        // successful, non-null list replaces its contents, so with several calls in flight the
        // last successful reply wins.
        RequestApi.getClassInfoByUser(token, "1", "1000", "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> parseObject) {
                super.onObjectResponse(parseObject);
                if (parseObject.code == 0) {
                    if (parseObject.data.list == null) {
                        return;
                    }
                    list_bj.clear();
                    list_bj.addAll(parseObject.data.list);
                }

            }
        });
    }

    /**
     * 主管班级
     */
    private void getClassInfo2() {
        // Requests classes for Constant.studioId and the stored uid, so both must already be set
        // by the profile callback for the query to name a real studio and user.
        RequestApi.getClassZhuguan(Constant.studioId, SPUtils.getInstance().getString("uid"), "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> parseObject) {
                super.onObjectResponse(parseObject);
                if (parseObject.code == 0) {
                    if (parseObject.data.list == null) {
                        return;
                    }
                    ownsClass.addAll(parseObject.data.list);
                }

            }
        });
    }

    /**
     * A single handler for every clickable row, dispatching on the view id. A row listed here but
     * matched by no case does nothing.
     */
    @OnClick({R.id.ll_huancun, R.id.ll_qinjiagl_stu, R.id.ll_qinshicq_stu, R.id.ll_daka_stu, R.id.ll_daka_ls, R.id.txt_three_ls,
            R.id.ll_qinjiagl_ls, R.id.ll_zg_chognzhi1, R.id.ll_zg_shares2, R.id.ll_stu_dm_zg, R.id.ll_baoming, R.id.ll_kaoqindaka,
            R.id.ll_student_dangan, R.id.ll_student_pic, R.id.ll_student_shoucang, R.id.ll_student_class, R.id.ll_student_liveVideo2,
            R.id.ll_student_jiaoxueziliao, R.id.ll_student_chat, R.id.ll_student_table, R.id.ll_student_zixun, R.id.ll_student_man,
            R.id.ll_student_info, R.id.ll_zulibianji_zg, R.id.ll_zulibianji_ls, R.id.ll_dianming_xz, R.id.ll_stu_pic_ls, R.id.ll_stu_dm_ls,
            R.id.ll_qinjiagl_xz, R.id.ll_cjgl_zx, R.id.ll_qinshigl_xz, R.id.ll_qinshicq_xz, R.id.ll_liveVideo_class_my_ls,
            R.id.ll_liveVideo_class_my_xz, R.id.ll_liveVideo_class_my_zg, R.id.ll_liveVideo_class, R.id.ll_liveVideo_class_xz,
            R.id.ll_liveVideo_class_zg, R.id.ll_zhuye, R.id.ll_chognzhi, R.id.ll_student_chognzhi1, R.id.ll_chognzhi1, R.id.ll_my_chakan,
            R.id.ll_zixun_count, R.id.ll_user_info3, R.id.ll_user_info2, R.id.ll_user_info, R.id.ll_my_pic3, R.id.ll_stu_pic2,
            R.id.ll_liveVideo3, R.id.ll_stu_pic3, R.id.ll_my_pic, R.id.ll_my_pic2, R.id.ll_xz_zl_zg, R.id.ll_collect_xz_zg,
            R.id.ll_class_table2_zg, R.id.ll_banji_zg, R.id.ll_teacher_create_zg, R.id.ll_zixun_zg, R.id.ll_nianji_zg, R.id.ll_zhuguan,
            R.id.ll_xz_zl, R.id.ll_banner, R.id.ll_class_table, R.id.ll_class_table2, R.id.ll_shares_top, R.id.ll_student_shares2,
            R.id.ll_top_zixun, R.id.ll_setting, R.id.iv_icon, R.id.ll_shouyi, R.id.ll_teacher_create, R.id.ll_liveVideo_top,
            R.id.ll_liveVideo, R.id.ll_liveVideo2, R.id.ll_video_top, R.id.ll_income, R.id.ll_records, R.id.ll_groups, R.id.ll_help,
            R.id.ll_shares, R.id.ll_shares2, R.id.ll_feedback, R.id.ll_main, R.id.ll_cart, R.id.ll_news, R.id.ll_discover, R.id.ll_my,
            R.id.tv_identity, R.id.ll_nianji, R.id.ll_zulibianji, R.id.ll_banji, R.id.ll_count, R.id.ll_guanggao, R.id.ll_zixun,
            R.id.ll_stu_man, R.id.ll_jiaoxueziliao, R.id.ll_shoucang, R.id.ll_collect_xz, R.id.ll_stu_zixun, R.id.ll_chat})
    public void onClick(View view) {
        // Default target is reassigned by the ClassListActivity and TeacherMemberActivity2 cases
        // before use; bundle is used only by the class-live case.
        Intent intent = new Intent(this, StudentUpWorkActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_banner:
                // The recurring "school bound" gate requires Constant.studioId to be non-null and
                // non-empty; otherwise a toast tells the user to bind a school under identity
                // verification.
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, UploadBannerActivity.class));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_income:
                // Income is open only when is_top_teacher came back "Y"; before the profile loads,
                // isJS_TOP is "" and the toast shows.
                if ("Y".equals(isJS_TOP)) {
                    startActivity(new Intent(mContext, MyIncomeActivity.class));
                } else {
                    Toast.makeText(mContext, "您还不是教师，无法查看此项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_icon:
                // Sets the page flag to "my" before starting the resource screen for a result with
                // request code Constant.MyActivity.
                Constant.pageFlag = "my";
                startActivityForResult(new Intent(mContext, MyResourceActivity.class), Constant.MyActivity);
                break;
            case R.id.ll_qinshigl_xz:
                startActivity(new Intent(this, SusheLouActivity2.class));
                break;
            case R.id.ll_daka_stu:
                // Passes the stored uid as the student id, so the stored value must come from a
                // completed profile fetch.
                startActivity(new Intent(this, DianMingRecordActivity2.class).putExtra("stu_id",SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_student_dangan:
                startActivity(new Intent(this, DangAnStudentDetailActivity.class).putExtra("id",SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_qinshicq_xz:
                startActivity(new Intent(this, SusheLouActivity.class));
                break;
            case R.id.ll_qinshicq_stu:
                // The room id is whatever the profile callback stored, including the text "null"
                // when the field was absent.
                Intent intent2 = new Intent(this, ChaQinDetailActivity2.class);
                intent2.putExtra("id", SPUtils.getInstance().getString("dormitory_room_id"));
                intent2.putExtra("type", "stu");
                startActivity(intent2);
                break;
            // Rows still in progress share one "coming soon" toast.
            case R.id.ll_qinjiagl_xz:
            case R.id.ll_qinjiagl_ls:
            case R.id.ll_qinjiagl_stu:
            case R.id.ll_daka_ls:
            case R.id.ll_kaoqindaka:
            case R.id.ll_cjgl_zx:
            case R.id.ll_baoming:
            case R.id.txt_three_ls:
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.ll_class_table:
            case R.id.ll_class_table2:
            case R.id.ll_class_table2_zg:
            case R.id.ll_student_table:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    // All four timetable rows open ClassListActivity with type "5"; the other
                    // ClassListActivity cases pass "0", "1" or "10".
                    startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "5"));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_chognzhi:
            case R.id.ll_chognzhi1:
            case R.id.ll_student_chognzhi1:
            case R.id.ll_zg_chognzhi1:
                startActivity(new Intent(mContext, PayActivity.class));
                break;
            case R.id.ll_my_pic:
            case R.id.ll_my_pic2:
            case R.id.ll_my_pic3:
            case R.id.ll_student_pic:
                // All four album rows open the same screen for the stored uid.
                startActivity(new Intent(this, StuPicActivity.class).putExtra("uid", SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_my_chakan:
                // Signs in to EMClient as the stored uid with a fixed password string. On success
                // it loads conversations and pushes EaseConstant.nickName and avatar into the
                // profile manager before opening ChatActivity. Those two values are set by doYz,
                // so they reflect the last doYz run. On failure it logs and logs out.
                EMClient.getInstance().login(SPUtils.getInstance().getString("uid"), "PASSWORD_PLACEHOLDER", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EMClient.getInstance().chatManager().loadAllConversations();
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                                DemoHelper.getInstance().setCurrentUserName(SPUtils.getInstance().getString("uid"));
                                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent chatIntent = new Intent(mContext, ChatActivity.class);
                                        startActivity(chatIntent);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.i("loginFailure", "登录失败：" + error);
                        EMClient.getInstance().logout(true);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                break;
            case R.id.ll_shares_top:
            case R.id.ll_shares2:
            case R.id.ll_shares:
            case R.id.ll_zg_shares2:
            case R.id.ll_student_shares2:
                Constant.pageFlag = "my";
                // Every share row shares one path: the page flag is set to "my", then
                // ShareActivity starts for a result with request code Constant.MyActivity.
                startActivityForResult(new Intent(mContext, ShareActivity.class), Constant.MyActivity);
                break;
            case R.id.ll_stu_zixun:
            case R.id.ll_student_zixun:
            case R.id.ll_zixun:
            case R.id.ll_zixun_zg:
            case R.id.ll_top_zixun:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, SchollNewsActivity.class));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_collect_xz:
            case R.id.ll_collect_xz_zg:
            case R.id.ll_shoucang:
            case R.id.ll_student_shoucang:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, TeacherFocusActivity.class));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_zixun_count:
                startActivity(new Intent(this, CountChartActivity.class));
                break;
            case R.id.ll_student_info:
                startActivity(new Intent(this, StudentPersonalWorkActivity.class).putExtra("uid", SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_user_info:
            case R.id.ll_user_info2:
            case R.id.ll_user_info3:
                startActivity(new Intent(this, DangAnActivity.class));
                break;
            case R.id.ll_stu_pic3:
            case R.id.ll_stu_pic2:
            case R.id.ll_stu_pic_ls:
                intent = new Intent(this, TeacherMemberActivity2.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_nianji:
            case R.id.ll_nianji_zg:
                intent = new Intent(this, ClassListActivity.class).putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.ll_banji:
                intent = new Intent(this, ClassListActivity.class).putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_banji_zg:
                intent = new Intent(this, ClassListActivity.class).putExtra("type", "10");
                startActivity(intent);
                break;
            case R.id.ll_shouyi:
                startActivity(new Intent(mContext, MyIncomeXZActivity.class));
                break;
            case R.id.ll_chat:
            case R.id.ll_groups:
            case R.id.ll_student_chat:
                doYz();
                break;
            case R.id.ll_stu_man:
            case R.id.ll_student_man:
                if (list_bj.size() > 0) {
                    Intent intent1 = new Intent(this, TeacherMemberActivity.class);
                    Bundle bundle2 = new Bundle();
                    // The class list is wrapped in a Bundle under "class", and that Bundle is put
                    // in the intent under the same key.
                    bundle2.putSerializable("class", (Serializable) list_bj);
                    intent1.putExtra("class", bundle2);
                    startActivity(intent1);
                } else {
                    ToastUtil.showToast("您目前还没有班级");
                }
                break;
            case R.id.ll_liveVideo_class_my_ls:
            case R.id.ll_liveVideo_class_my_xz:
            case R.id.ll_liveVideo_class_my_zg:
                startActivity(new Intent(this, MyStudioLiveActivity.class));
                break;
            case R.id.ll_liveVideo_top:
                startActivity(new Intent(mContext, YxLiveActivity.class));
                break;
            case R.id.ll_huancun:
                startActivity(new Intent(this,MyHuanCunActivity.class));
                break;
            case R.id.ll_guanggao:
                startActivity(new Intent(this, StudioGGManageActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(mContext, HelpCenterActivity.class));
                break;
            case R.id.ll_student_class:
            case R.id.ll_liveVideo_class:
            case R.id.ll_liveVideo_class_xz:
            case R.id.ll_liveVideo_class_zg:
                // Same empty-list guard as student management, and the list is sent to
                // StudioLiveActivity with "typee" set to "1". Plain live rows below open it with
                // no extras.
                if (list_bj.size() > 0) {
                    Intent intent1 = new Intent(this, StudioLiveActivity.class);
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent1.putExtra("class", bundle);
                    startActivity(intent1.putExtra("typee", "1"));
                } else {
                    ToastUtil.showToast("您目前还没有班级");
                }
                break;
            case R.id.ll_liveVideo:
            case R.id.ll_liveVideo2:
            case R.id.ll_liveVideo3:
            case R.id.ll_student_liveVideo2:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(mContext, StudioLiveActivity.class));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_stu_dm_zg:
            case R.id.ll_stu_dm_ls:
            case R.id.ll_dianming_xz:
                startActivity(new Intent(this, DianMingActivity.class));
                break;
            case R.id.ll_teacher_create:
            case R.id.ll_teacher_create_zg:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, SetTeacherActivity.class));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_xz_zl:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, TeachWorkActivity4.class).putExtra("edit", "1"));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_zulibianji:
            case R.id.ll_zulibianji_ls:
            case R.id.ll_zulibianji_zg:
                startActivity(new Intent(this, AssistActivity.class));
                break;
            case R.id.ll_discover:
                // Re-reads the token from storage at click time rather than using the token field;
                // on success it closes this tab like the other tab switches.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, FocusActivity.class));
                    finish();
                }
                break;
            case R.id.ll_zhuguan:
                startActivity(new Intent(this, ZhuguanActivity.class));
                break;
            case R.id.ll_zhuye:
                startActivity(new Intent(this, TeacherIndexActivity.class).putExtra("teacher_id", SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_my:
                // Reopens either MyActivity2 or a fresh MyActivity depending on the stored
                // "jiazhang" flag, closing this instance in both cases.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    startActivity(new Intent(mContext, MyActivity2.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                    finish();
                }
                break;
            case R.id.ll_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_video_top:
                if ("Y".equals(isJS_TOP)) {
                    startActivity(new Intent(mContext, MyVideoActivity.class));
                } else {
                    Toast.makeText(mContext, "您还不是名师，请先去认证", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_cart:
                // The break inside the if skips the school check when not logged in. The school
                // check reads the SPUtils copy, which can hold "" or "null".
                if (TextUtils.isEmpty(SPreference.getStoreInfo(this).get("token"))) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                if (!"".equals(SPUtils.getInstance().getString("studioId")) && !"null".equals(SPUtils.getInstance().getString("studioId"))) {
                    startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                    finish();
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_jiaoxueziliao:
            case R.id.ll_student_jiaoxueziliao:
            case R.id.ll_xz_zl_zg:
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(this, TeachWorkActivity.class).putExtra("edit", "1"));
                } else {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_count:
                startActivity(new Intent(this, StudioCountActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.ll_records:
                startActivity(new Intent(mContext, MyLearningRecordsActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_identity:
                startActivity(new Intent(mContext, IdentityActivity.class));
                break;
        }
    }
    /**
     * Shows a progress dialog and refreshes the token, then refetches the profile before joining
     * the group. It also fills EaseConstant and Constant.studioId, so the chat login uses current
     * values.
     */
    private void doYz() {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "进入群组");
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                uid = bean.data.user_msg.uid;
                EaseConstant.easeuiId = uid;
                EaseConstant.nickName = bean.data.user_detail.nickname;
                EaseConstant.avatar = bean.data.user_detail.avatar;
                studioId = bean.data.user_msg.studio_id;
                Constant.studioId = studioId;
                // "", "0", "null" and null all count as unbound; the dialog is dismissed on every
                // path that stops here.
                if ("".equals(studioId) || "0".equals(studioId) || "null".equals(studioId) || studioId == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CircleLoadingDialogUtil.dismissCircleProgressDialog();
                            Toast.makeText(mContext, "您还没绑定学校，请到我的-身份认证中绑定", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doLogin();
                        }
                    });
                }

            }

            @Override
            public void ReLoginResponse() {
                // The progress dialog is closed before LoginActivity opens, so it does not stay on
                // screen over the login page.
                super.ReLoginResponse();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Needs uid and studioId from doYz. On success it closes the dialog, loads groups and
     * conversations, saves nickname and avatar, and then asks the server for the group id. On
     * failure it closes the dialog and logs out of EMClient.
     */
    private void doLogin() {
        EMClient.getInstance().login(uid, "PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                MyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                        DemoHelper.getInstance().setCurrentUserName(EaseConstant.easeuiId);
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                        getGroupId(studioId);

                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                Log.i("loginFailure", "登录失败：" + error);
                EMClient.getInstance().logout(true);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Posts token and studio_id as a form to the getStudioMsg endpoint with a new OkHttpClient per
     * call. OkHttp runs enqueue callbacks off the main thread, so every toast and activity start
     * is wrapped in runOnUiThread.
     */
    private void getGroupId(String studioId) {
        String url = Constant.baseUrl + "/app.php?c=Studio&a=getStudioMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("studio_id", studioId)
                .build();
        final Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; its full text is parsed as one JSON object.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // "msg" is read before the code check, so a reply without it throws
                    // JSONException and shows the parse-failure toast even when code is "0".
                    String msg = jsonObject.getString("msg");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject studioMsg = data.getJSONObject("StudioMsg");
                        // Stored in the shared Constant field before GroupActivity starts, so it
                        // is already set when that screen opens.
                        Constant.gropuId = studioMsg.getString("tx_group_id");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, GroupActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        MyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "数据解析失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the isregister guard.
        super.onDestroy();
        if (isregister) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key repeats are ignored. Example: a press at 10000 ms shows the hint and stores 10000; a
        // press at 11500 ms is 1500 ms later, not over 2000, so the screen finishes. A press at
        // 12500 ms instead would be 2500 ms later and show the hint again. Returning true consumes
        // the key so the first press does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(MyActivity.this, "再按一次返回键退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
