/*
 * Builds the "my" tab screen for a parent account (家校) and routes taps on its entries to other
 * screens. With no stored token it only highlights the tab and offers a login dialog; otherwise
 * init() registers a receiver that sends the user to login, starts loading the student's classes
 * into list_bj, and fetches the parent profile to show the avatar and name. Both requests run on
 * OkHttp or RequestApi callbacks, so UI work is posted back with runOnUiThread, and list_bj stays
 * empty until its response arrives. onClick reads list_bj, the role flags and the global school id
 * to decide whether to open a screen or show a toast. doYz calls the server and then logs into the
 * Hyphenate IM client before opening the chat screen, and onKeyDown needs two back presses within
 * 2000 ms to close.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.zalnovio.pboartist.utils.SPreference;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

//家校
public class MyActivity2 extends BaseActivity {

    /**
     * Action of the broadcast that init() listens for; any broadcast with this action makes the
     * screen go to the login flow in broadcastReceiver.
     */
    public static String GET_BROADCASTRECEIVER = "GET_BROADCASTRECEIVER";
    String gropuId;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.spinner_te)
    NiceSpinner spinnerTe;
    @BindView(R.id.ll_teacher_top)
    LinearLayout llTeacherTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shared ImageLoader singleton; init() configures it with the default configuration before any
     * use.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_groups)
    LinearLayout llGroups;
    @BindView(R.id.ll_discover)
    LinearLayout llDiscover;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_records)
    LinearLayout llRecords;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_my_pic)
    TextView llMyPic;
    @BindView(R.id.ll_jiaoxueziliao)
    TextView llJiaoxueziliao;
    @BindView(R.id.ll_xiaozhang)
    LinearLayout llXiaozhang;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_zg)
    LinearLayout llZg;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    /**
     * Classes of the stored student, refilled by getClassInfo. It is always the same ArrayList
     * instance (cleared and refilled, never reassigned), so the casts to Serializable in onClick
     * succeed. Until the request answers it is empty, and the click branches that need classes
     * show a toast instead.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    private List<ClassBean> ownsClass = new ArrayList<>();
    String studioId;
    String token;
    /**
     * Role flags read by onClick: isJS_TOP must be exactly "Y" to open the income and video
     * screens, while isXZ blocks the assist screen only when it is exactly "N". With the initial
     * empty string the first test fails and the second passes.
     */
    String isXZ = "";
    String isJS = "";
    String isXZ_ASSIT = "";
    String isTEACADMIN = "";
    String isJS_TOP = "";

    /**
     * Set only in init(), which runs only when a token exists; onDestroy checks it because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean isregister = false;//是否注册广播接收者
    /**
     * Entries for spinnerTe; init() appends one label, and init() runs at most once per onCreate,
     * so the spinner shows a single entry.
     */
    private List<String> strings = new ArrayList<>();

    /**
     * Sends the user back to login: MainActivity is started, this screen finishes, and
     * LoginActivity2 is started last so that it lands on top of the main screen.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            //打开登陆界面
            startActivity(new Intent(mContext, LoginActivity2.class));
        }
    };
    String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_my2;
        super.onCreate(savedInstanceState);

        // The "jiazhang" preference is "1" for a parent; a missing key reads as "0", so the
        // discover tab is hidden only when the flag was stored as "1".
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            findViewById(R.id.ll_discover).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_discover).setVisibility(View.VISIBLE);
        }

        // Constant.pageFlag is a global string shared with other screens; it is "first" here and
        // becomes "my" when this screen opens the resource or share screens.
        Constant.pageFlag = "first";
        // Read once and reused by the request bodies in init() and doYz. An empty or missing token
        // skips init() completely: no receiver, no class list and no profile load.
        token = SPreference.getStoreInfo(mContext).get("token");
        // Marks the "my" tab as selected by giving it the dark primary color and the selected
        // icon.
        tvMy.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        ivMy.setImageResource(R.drawable.icon_tab_mine_selected);

        if (TextUtils.isEmpty(token)) {
            showDialogLogin();
        } else {
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void init() {

        // Registered here and not in onCreate, so only a logged-in screen reacts to
        // GET_BROADCASTRECEIVER; isregister records this for onDestroy.
        IntentFilter filter = new IntentFilter(GET_BROADCASTRECEIVER);
        registerReceiver(broadcastReceiver, filter);
        isregister = true;
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = ImgOptions.getOptions();
        strings.add("家长");

        // Only starts the request; list_bj is filled later in its callback, after init() has
        // returned.
        getClassInfo();//获取全部班级
        spinnerTe.attachDataSource(strings);
        // Fetches the parent profile for the stored uid. OkHttp runs the callback on a background
        // thread, which is why every view change below is posted through runOnUiThread.
        String url = Constant.baseUrl + "/app.php?c=UserParent&a=getMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("id", SPUtils.getInstance().getString("uid"))
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body in one go; a body can be read only once.
                String responseText = response.body().string();

                try {
                    JSONObject json = new JSONObject(responseText);
                    // getString throws JSONException when "code" or "msg" is missing; that lands
                    // in the catch below, which only prints the stack trace and changes nothing on
                    // screen.
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // Code "0" means success: the name, avatar path and phone from data.pMsg are
                    // saved to SPUtils, and the UI then reads them back from there.
                    if (code.equals("0")) {
                        JSONObject parent = json.getJSONObject("data").getJSONObject("pMsg");
                        SPUtils.getInstance().put("jiazhangname", parent.getString("name"));
                        SPUtils.getInstance().put("jiazhangavatar", parent.getString("avatar"));
                        SPUtils.getInstance().put("jiazhangphone", parent.getString("phone"));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Glide refuses a load for a screen that was left meanwhile.
                                if (isDestroyed()) {
                                    return;
                                }
                                // The stored avatar is a path relative to the server, so the full
                                // URL is Constant.baseUrl followed by that path.
                                Glide.with(MyActivity2.this)
                                        .load(Constant.baseUrl + SPUtils.getInstance().getString("jiazhangavatar", ""))
                                        .into(ivIcon);

                                // The phone is used only when no "jiazhangname" entry is stored;
                                // after a successful response the name entry is always present.
                                tvNickName.setText(SPUtils.getInstance().getString("jiazhangname", SPUtils.getInstance().getString("jiazhangphone", "")));
                            }
                        });
                    } else {
                        // Any code other than "0" shows the server's msg text as a toast, and the
                        // stored profile stays as it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the custom login dialog. Cancel only closes it, leaving the screen without data; OK
     * closes it and opens LoginActivity.
     */
    private void showDialogLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.common_dialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getClassInfo() {
        // Requests the classes for the stored student_id with the fixed arguments "1" and "1000";
        // the ResponseCallBack takes this activity as its context.
        RequestApi.getClassInfoByUid(SPUtils.getInstance().getString("student_id"), "1", "1000", new ResponseCallBack<ClassBean>(this) {

            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                super.onObjectResponse(response);
                // list_bj is replaced only when the code is 0 and the list is non-null; a failing
                // code or a null list leaves the old contents in place.
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    list_bj.clear();
                    list_bj.addAll(response.data.list);
                }
            }
        });
    }

    private void getClassInfo2() {
        RequestApi.getClassZhuguan(Constant.studioId, SPUtils.getInstance().getString("uid"), "", new ResponseCallBack<ClassBean>(this) {

            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }

                    ownsClass.addAll(response.data.list);

                }
            }
        });
    }

    @OnClick({R.id.ll_main, R.id.ll_news, R.id.ll_my_pic, R.id.ll_my_pic2, R.id.ll_my_pic3, R.id.ll_liveVideo,
            R.id.ll_chat, R.id.ll_discover, R.id.ll_cart, R.id.ll_setting, R.id.ll_help, R.id.ll_feedback,
            R.id.ll_stu_pic2, R.id.ll_count, R.id.ll_liveVideo2, R.id.ll_liveVideo3, R.id.ll_banner, R.id.ll_income, R.id.ll_shares, R.id.ll_shares2,
            R.id.ll_my, R.id.ll_jiaoxueziliao, R.id.ll_shoucang, R.id.ll_chat1, R.id.ll_collect_xz, R.id.ll_zixun_zg,
            R.id.ll_nianji, R.id.ll_banji, R.id.ll_teacher_create_zg, R.id.ll_stu_pic3, R.id.ll_xz_zl_zg,
            R.id.ll_zhuguan, R.id.ll_zulibianji, R.id.ll_teacher_create, R.id.ll_xz_zl, R.id.ll_stu_zixun, R.id.ll_collect_xz_zg,
            R.id.ll_shouyi, R.id.ll_class_table, R.id.ll_banji_zg, R.id.ll_nianji_zg, R.id.ll_zixun,
            R.id.ll_class_table2, R.id.ll_class_table2_zg, R.id.ll_zixun_count, R.id.ll_top_zixun,
            R.id.ll_groups, R.id.ll_video_top, R.id.ll_liveVideo_top,
            R.id.ll_shares_top, R.id.ll_my_stu, R.id.iv_icon, R.id.ll_user_info3, R.id.ll_guanggao, R.id.ll_records,
            R.id.ll_user_info, R.id.ll_user_info2, R.id.ll_stu_man})
    public void onClick(View view) {
        // Prepared for the ll_user_info branches only; the other branches build their own intents
        // and ignore this one and its bundle.
        Intent intent = new Intent(this, StudentUpWorkActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.iv_icon:
                Constant.pageFlag = "my";
                startActivity(new Intent(mContext, MyResourceActivity2.class));
                break;
            case R.id.ll_main:
                // Switching to another tab starts that screen and finishes this one, so tab
                // screens do not pile up on the back stack.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_my:
                // Reopens the "my" screen that fits the account: this class for a parent
                // ("jiazhang" is "1"), MyActivity otherwise, and finishes the current one in both
                // cases.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    startActivity(new Intent(mContext, MyActivity2.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                    finish();
                }
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_chat:
                // ll_chat and ll_groups both go through doYz, which logs into the IM client before
                // opening the chat.
                doYz();
                break;
            case R.id.ll_liveVideo_top:
                startActivity(new Intent(mContext, YxLiveActivity.class));
                break;
            case R.id.ll_liveVideo2:
            case R.id.ll_liveVideo:
            case R.id.ll_liveVideo3:
                // A null or empty Constant.studioId means no school is bound; the toast tells the
                // user where to bind one, and break skips the launch. The same check guards
                // several branches below.
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(mContext, StudioLiveActivity.class));
                break;
            case R.id.ll_banner:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, UploadBannerActivity.class));
                break;
            case R.id.ll_discover:
                // Checks the token stored now, not the token field read in onCreate.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    break;
                }
                startActivity(new Intent(mContext, FocusActivity.class));
                finish();
                break;
            case R.id.ll_cart:
                if (TextUtils.isEmpty(SPreference.getStoreInfo(this).get("token"))) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // This check reads the "studioId" preference, not Constant.studioId; both an empty
                // string and the literal text "null" count as not bound.
                if ("".equals(SPUtils.getInstance().getString("studioId")) || "null".equals(SPUtils.getInstance().getString("studioId"))) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                finish();
                break;
            case R.id.ll_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(mContext, HelpCenterActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.ll_records:
                startActivity(new Intent(mContext, MyLearningRecordsActivity.class));
                break;
            case R.id.ll_my_pic:
            case R.id.ll_my_pic2:
            case R.id.ll_my_pic3:
                startActivity(new Intent(this, StuPicActivity.class).putExtra("uid", SPUtils.getInstance().getString("uid")));
                break;
            case R.id.ll_my_stu:
                startActivity(new Intent(this, StuPicActivity.class).putExtra("uid", SPUtils.getInstance().getString("student_id")));
                break;
            case R.id.ll_stu_pic2:
            case R.id.ll_stu_pic3:
                // Needs at least one class. The classes go inside a Bundle under "class", and that
                // Bundle is itself put into the intent under "class", together with type "2".
                if (list_bj.size() <= 0) {
                    ToastUtil.showToast("未获取到班级信息");
                    break;
                }
                Intent intent1 = new Intent(this, TeacherMemberActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("class", (Serializable) list_bj);
                intent1.putExtra("class", bundle1);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.ll_count: //学校统计
                startActivity(new Intent(this, StudioCountActivity.class));
                break;
            case R.id.ll_income: //收益
                // Opens the income screen only when isJS_TOP is exactly "Y"; any other value shows
                // the not-a-teacher toast.
                if ("Y".equals(isJS_TOP)) {
                    startActivity(new Intent(mContext, MyIncomeActivity.class));
                } else {
                    Toast.makeText(mContext, "您还不是教师，无法查看此项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_shouyi:
                startActivity(new Intent(mContext, MyIncomeXZActivity.class));
                break;
            case R.id.ll_guanggao:
                startActivity(new Intent(this, StudioGGManageActivity.class));
                break;
            case R.id.ll_shares: //分享
            case R.id.ll_shares2: //分享
            case R.id.ll_shares_top: //分享
                Constant.pageFlag = "my";
                // Started for a result with Constant.MyActivity as the request code, and pageFlag
                // is set to "my" first.
                startActivityForResult(new Intent(mContext, ShareActivity.class), Constant.MyActivity);
                break;
            case R.id.ll_stu_zixun:
            case R.id.ll_top_zixun:
            case R.id.ll_zixun:
            case R.id.ll_zixun_zg:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, SchollNewsActivity.class));
                break;

            case R.id.ll_zixun_count:
                startActivity(new Intent(this, CountChartActivity.class));
                break;
            case R.id.ll_user_info:
                // The branch depends on the label this view shows now: "个人资料" opens the personal
                // works of the stored uid; any other label needs at least one class and uses the
                // prepared StudentUpWorkActivity intent.
                String label = ((TextView) findViewById(R.id.ll_user_info)).getText().toString();
                if (label.equals("个人资料")) {
                    startActivity(new Intent(this, StudentPersonalWorkActivity.class).putExtra("uid", SPUtils.getInstance().getString("uid")));
                } else {
                    if (list_bj.size() <= 0) {
                        ToastUtil.showToast("您目前还没有班级");
                        break;
                    }
                    bundle.putSerializable("class", (Serializable) list_bj);
                    intent.putExtra("class", bundle);

                    startActivity(intent);
                }
                break;
            case R.id.ll_user_info2:
            case R.id.ll_user_info3:
                // These two entries pass list_bj as it is at the moment of the tap, which is empty
                // if getClassInfo has not answered yet.
                bundle.putSerializable("class", (Serializable) list_bj);
                intent.putExtra("class", bundle);
                startActivity(intent);
                break;

            case R.id.ll_xz_zl:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, TeachWorkActivity4.class).putExtra("edit", "1"));
                break;
            case R.id.ll_collect_xz:
            case R.id.ll_collect_xz_zg:
            case R.id.ll_shoucang:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, TeacherFocusActivity.class));
                break;
            case R.id.ll_nianji:
            case R.id.ll_nianji_zg:
                // ClassListActivity picks its mode from the "type" extra: "0" for both year
                // entries, "1" for ll_banji and "10" for ll_banji_zg.
                startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "0"));
                break;
            case R.id.ll_banji:
                startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "1"));
                break;
            case R.id.ll_banji_zg:
                startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "10"));
                break;
            case R.id.ll_zhuguan://主管
                startActivity(new Intent(this, ZhuguanActivity.class));
                break;
            case R.id.ll_zulibianji:
                // Blocks the assist screen only when isXZ is exactly "N"; any other value,
                // including the initial empty string, lets it open.
                if (isXZ.equals("N")) {
                    ToastUtil.showToast("您没有该权限");
                    break;
                }
                startActivity(new Intent(this, AssistActivity.class));
                break;

            case R.id.ll_xz_zl_zg:
            case R.id.ll_jiaoxueziliao://我的-教学资料
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, TeachWorkActivity.class).putExtra("edit", "1"));

                break;
            case R.id.ll_stu_man:
                if (list_bj.size() <= 0) {
                    ToastUtil.showToast("您目前还没有班级");
                    break;
                }
                Intent intent2 = new Intent(this, TeacherMemberActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("class", (Serializable) list_bj);
                intent2.putExtra("class", bundle2);
                startActivity(intent2);

                break;
            case R.id.ll_teacher_create:
            case R.id.ll_teacher_create_zg:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(this, SetTeacherActivity.class));
                break;
            case R.id.ll_class_table:
            case R.id.ll_class_table2:
            case R.id.ll_class_table2_zg:
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                // For a parent the timetable list also gets the classes in a nested "class"
                // Bundle; other accounts get type "5" alone.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("class", (Serializable) list_bj);
                    startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "5").putExtra("class", bundle3));
                } else {
                    startActivity(new Intent(this, ClassListActivity.class).putExtra("type", "5"));
                }
                break;

            case R.id.ll_chat1:
                // Roll-call records are opened for the stored student_id, not for the parent's
                // uid.
                startActivity(new Intent(this, DianMingRecordActivity2.class).putExtra("stu_id", SPUtils.getInstance().getString("student_id")));
                break;
            case R.id.ll_video_top:
                // Same "Y" test as ll_income, with a different toast asking the user to get
                // verified first.
                if ("Y".equals(isJS_TOP)) {
                    startActivity(new Intent(mContext, MyVideoActivity.class));
                } else {
                    Toast.makeText(mContext, "您还不是名师，请先去认证", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_groups:
            {
                doYz();
            }
            break;
        }
    }


    /**
     * Shows a progress dialog and posts the token to the createParent endpoint. An HTTP failure
     * closes the dialog and stops there. Any HTTP response, whatever its content, closes the
     * dialog and logs into the IM client as "parent" followed by the stored uid (for uid "42",
     * "parent42"). A successful login loads conversations, updates the profile helper and opens
     * ChatActivity.
     */
    private void doYz() {
        String url = Constant.baseUrl + "/app.php?c=Huanxin&a=createParent";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "登录中...");
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only to consume it; its content is never checked before the
                // login.
                response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();

                EMClient.getInstance()
                        .login("parent" + SPUtils.getInstance().getString("uid"), "123456", new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 登陆成功后,加载所有的会话数据到内存中
                                        EMClient.getInstance().chatManager()
                                                .loadAllConversations();
                                        DemoHelper.getInstance().getUserProfileManager()
                                                .updateCurrentUserNickName(EaseConstant.nickName);
                                        DemoHelper
                                                .getInstance()
                                                .getUserProfileManager()
                                                .setCurrentUserAvatar(EaseConstant.avatar);
                                        DemoHelper.getInstance()
                                                .setCurrentUserName("parent" + SPUtils.getInstance().getString("uid"));
                                        DemoHelper.getInstance().getUserProfileManager()
                                                .asyncGetCurrentUserInfo();
                                        // This code already runs on the UI thread, where
                                        // runOnUiThread runs the Runnable at once, so ChatActivity
                                        // starts right after the profile calls.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(mContext, ChatActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String message) {

                                // A failed IM login is only logged; logout(true) ends the IM
                                // session, and the user sees no message because the progress
                                // dialog is already closed.
                                Log.i("loginFailure", "登录失败：" + message);
                                // 关闭连接
                                EMClient.getInstance().logout(true);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
            }
        });

    }


    private void doLogin() {
        EMClient.getInstance().login(uid, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        // 登陆成功后,加载所有的会话数据和加群列表到内存中
                        EMClient.getInstance().groupManager()
                                .loadAllGroups();
                        EMClient.getInstance().chatManager()
                                .loadAllConversations();
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        DemoHelper.getInstance().getUserProfileManager()
                                .updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper
                                .getInstance()
                                .getUserProfileManager()
                                .setCurrentUserAvatar(EaseConstant.avatar);
                        DemoHelper.getInstance()
                                .setCurrentUserName(EaseConstant.easeuiId);
                        DemoHelper.getInstance().getUserProfileManager()
                                .asyncGetCurrentUserInfo();
                        getGroupId(studioId);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                //环信异常错误
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                Log.i("loginFailure", "登录失败：" + message);
                // 关闭连接
                EMClient.getInstance().logout(true);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }


    private void getGroupId(String studio_id) {
        String url = Constant.baseUrl + "/app.php?c=Studio&a=getStudioMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("studio_id", studio_id)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();

                try {
                    JSONObject json = new JSONObject(responseText);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if (code.equals("0")) {
                        JSONObject studioMsg = json.getJSONObject("data").getJSONObject("StudioMsg");
                        Constant.gropuId = studioMsg.getString("tx_group_id");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, GroupActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("数据解析失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when init() registered the receiver, which means a token was present in
        // onCreate.
        if (isregister) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet, so the
     * first press always shows the toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts (repeat count 0), so holding the key does
        // not close the screen. Example: exitTime 0 and a press at 10000 ms gives 10000 > 2000, so
        // the toast shows and exitTime becomes 10000; a press at 11500 gives 1500 and finishes the
        // screen; a press at 12500 gives 2500 and shows the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returns true so the default back handling never runs; the screen closes only through
            // finish() above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
