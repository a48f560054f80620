/*
 * A school home screen that shows or hides its entry tiles according to role flags saved in
 * SPUtils, then fires several asynchronous loads. The loads fill a banner, a scrolling ad line and
 * the class list list_bj, which several click targets need before they will open. For users
 * without the jiazhang flag, getInfo stores the user's role flags and the shared EaseConstant and
 * Constant values. Only once a school id is known does it chain doLogin and getAd. onViewClicked
 * routes each tile to another activity, and enterKaoshi registers the user with an exam service
 * before opening the exam web page.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.GetScreenWH;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.hx.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.AppSPUtils;
import com.hyphenate.easeui.EaseConstant;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its layout from contentViewId and its bottom tab bar from the layout. The bound views are
 * only valid after super.onCreate has run.
 */
public class TeacherManagerActivity2 extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_default)
    ImageView imageView;
    @BindView(R.id.iv_cart)
    ImageView ivMain;
    @BindView(R.id.tv_cart)
    TextView tvMain;
    @BindView(R.id.banner_ll)
    LinearLayout banner_ll;
    @BindView(R.id.txt_ad)
    TextView txtAd;


    /**
     * Login token read from SPreference store info. initView and getInfo each reload it, and
     * getClassInfo reads it.
     */
    private String token = "";
    /**
     * Classes for the current user. getClassInfo2 replaces the contents, while getClassInfo
     * appends to them. The same list object is passed as a Serializable bundle extra, which works
     * because it is always this ArrayList instance.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    /**
     * Full banner image URLs, each built as Constant.baseUrl plus an image path. The list is only
     * appended to, never cleared.
     */
    private List<String> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // contentViewId is assigned before super.onCreate runs, and every view lookup below comes
        // after that call.
        contentViewId = R.layout.activity_teacher_manager;
        super.onCreate(savedInstanceState);
        // The default "0" means a missing jiazhang key takes the else branch, which shows the full
        // tile set.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            findViewById(R.id.ll_discover).setVisibility(View.GONE);
            findViewById(R.id.ll_three).setVisibility(View.GONE);
            findViewById(R.id.ll_one).setVisibility(View.GONE);
            findViewById(R.id.ll_shouyi).setVisibility(View.GONE);
            findViewById(R.id.ll_count2).setVisibility(View.GONE);
            findViewById(R.id.ll_count).setVisibility(View.GONE);
            findViewById(R.id.ll_ls).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_discover).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_three).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_count).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_shouyi).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_count2).setVisibility(View.VISIBLE);
            // The ll_ls tile is hidden only when all four role flags read "N". A missing key
            // defaults to "N", so a user with no stored roles counts as having none.
            if ("N".equals(SPUtils.getInstance().getString("is_teacher", "N"))
                    && "N".equals(SPUtils.getInstance().getString("is_studio_assistant", "N"))
                    && "N".equals(SPUtils.getInstance().getString("is_studio_governor", "N"))
                    && "N".equals(SPUtils.getInstance().getString("is_studio_admin", "N"))) {
                findViewById(R.id.ll_ls).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_ls).setVisibility(View.VISIBLE);
            }
        }

        // The back button is hidden and the bottom bar shown. The school tab is then highlighted,
        // with its selected icon and colorPrimaryDark text.
        findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        ivMain.setImageResource(R.drawable.icon_tab_school_selected);
        tvMain.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

        // The ad line is put into the selected state here. getAd sets it again after replacing the
        // text.
        txtAd.setSelected(true);

        // initView starts network requests whose callbacks write to the views bound above, so it
        // runs after they are bound.
        initView();

        // The cast needs banner_ll's parent to be a FrameLayout. The params object is changed in
        // place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner_ll.getLayoutParams();
        layoutParams.width = GetScreenWH.getScreenWidth(this);
        // The height is 46% of the screen width, truncated by the int cast. For example, width
        // 1080 gives 496.8, so 496.
        layoutParams.height = (int) (layoutParams.width * 0.46);

    }

    private void initView() {
        // Reloads the token before the class and info requests read it.
        token = SPreference.getStoreInfo(this).get("token");
        // A jiazhang user gets only the student-based class lookup. Other users get their profile
        // and their own class list.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            getClassInfo2();
        } else {
            getInfo();
            getClassInfo();
        }
        // The banner request runs for every user type and sends the stored CONS value.
        RequestApi.getBannerList(SPUtils.getInstance().getString("CONS"),
                new ResponseCallBack<com.zalnovio.pboartist.bean.Banner>(TeacherManagerActivity2.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<com.zalnovio.pboartist.bean.Banner> response) {
                        super.onObjectResponse(response);
                        // Only code 0 is handled. A null list returns here before the UI step
                        // runs, so neither the banner nor the default image changes.
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            // Each returned img path is prefixed with Constant.baseUrl. For
                            // example, an img of "/a.jpg" becomes baseUrl + "/a.jpg".
                            for (int i = 0; i < response.data.list.size(); i++) {
                                list.add(Constant.baseUrl + response.data.list.get(i).img);
                            }
                            // The banner views are touched inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty list hides the banner and shows the default image
                                    // instead of starting an empty carousel.
                                    if (list.size() == 0) {
                                        banner.setVisibility(View.GONE);
                                        imageView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    // The loader must be set before setImages and start, so Glide
                                    // can draw each URL.
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(list);
                                    banner.start();
                                }
                            });
                        }
                    }
                });
    }

    private void getClassInfo2() {
        // Looks up classes by the stored student_id, passing the literal arguments "1" and "1000".
        RequestApi.getClassInfoByUid(SPUtils.getInstance().getString("student_id"), "1", "1000",
                new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                        super.onObjectResponse(response);
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            // Clears before adding, so a repeated response replaces the class list
                            // rather than adding to it.
                            list_bj.clear();
                            list_bj.addAll(response.data.list);
                        }
                    }
                });

    }


    private void getClassInfo() {

        // Looks up classes by the login token, passing "1", "80" and an empty string.
        RequestApi.getClassInfoByUser(token, "1",
                "80", "", new ResponseCallBack<ClassBean>(TeacherManagerActivity2.this) {
                    @Override
                    public void onObjectResponse(
                            BaseResponseBean<ClassBean> response) {
                        super.onObjectResponse(response);
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            // Appends without clearing, so each successful response adds its
                            // classes to list_bj.
                            list_bj.addAll(response.data.list);
                        }
                    }
                });
    }

    private void getInfo() {
        // Reloads the token so getMyInfo uses the value stored at this moment.
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token,
                new ResponseCallBack<MyInfo>(mContext) {
                    @Override
                    public void onObjectResponse(
                            BaseResponseBean<MyInfo> response) {
                        super.onObjectResponse(response);
                        // uid is final because the Runnable below captures it for doLogin.
                        final String uid = response.data.user_msg.uid;
                        // Each stored value goes under two keys: isJS and is_teacher both get
                        // is_teacher, and isXZ and is_studio_admin both get is_studio_admin.
                        // onCreate and enterKaoshi read the is_* keys on later runs.
                        SPUtils.getInstance().put("isJS", response.data.user_msg.is_teacher);
                        SPUtils.getInstance().put("isXZ", response.data.user_msg.is_studio_admin);
                        SPUtils.getInstance().put("is_teacher", response.data.user_msg.is_teacher);
                        SPUtils.getInstance().put("is_studio_admin", response.data.user_msg.is_studio_admin);
                        SPUtils.getInstance().put("isTopT", response.data.user_msg.is_top_teacher);
                        // These static fields carry the chat identity. doLogin reads all three,
                        // and enterKaoshi sends nickName as the userName.
                        EaseConstant.easeuiId = uid;
                        EaseConstant.nickName = response.data.user_detail.nickname;
                        EaseConstant.avatar = response.data.user_detail.avatar;
                        // Constant.studioId is shared with getAd, which posts it as studio_id, and
                        // with the ll_zhibo check in onViewClicked.
                        Constant.studioId = response.data.user_msg.studio_id;
                        // A school counts as unbound when the id is the empty string, "0", the
                        // text "null", or null. In that case only a toast is shown, and neither
                        // the chat login nor the ad request runs.
                        if ("".equals(Constant.studioId) || "0".equals(Constant.studioId)
                                || "null".equals(Constant.studioId) || Constant.studioId == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            mContext,
                                            "您还没绑定学校，请到我的-身份认证中绑定",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            // The chat login and ad fetch are chained here because both need the
                            // uid and studioId set just above.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doLogin(uid);
                                    getAd();
                                }
                            });
                        }
                    }

                    @Override
                    public void ReLoginResponse() {
                        // After the base handling, the login screen is opened. This activity is
                        // not finished.
                        super.ReLoginResponse();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                });
    }

    private void getAd() {
        // Builds the ad endpoint on Constant.baseUrl, the same base the banner URLs use.
        String url = Constant.baseUrl + "/app.php?c=StudioAd&a=getStudioAd";//请求的接口
        OkHttpClient client = new OkHttpClient();
        // The form holds only studio_id. getInfo calls this method only after deciding that id is
        // bound.
        FormBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId).build();
        Request request = new Request.Builder()
                .url(url).post(body).build();
        // OkHttp runs enqueue callbacks on a background thread, so view updates below go through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the stack trace is printed, and the ad line keeps its
                // current text.
                e.printStackTrace();//打印错误信息
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();//返回数据
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // The code field is compared as the string "0". Any other code leaves the ad
                    // text unchanged.
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Reads data.StudioAdMsg.content. If any of these keys is missing,
                        // getJSONObject or getString throws JSONException, which is caught below.
                        JSONObject object1 = object.getJSONObject("StudioAdMsg");
                        String content = object1.getString("content");
                        TeacherManagerActivity2.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // content is captured by the Runnable, which is allowed because it
                                // is effectively final. The selected state is set again together
                                // with the new text.
                                txtAd.setText(content);
                                txtAd.setSelected(true);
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
     * 登录环信
     */
    private void doLogin(String uid) {
        // 呼叫登录接口
        EMClient.getInstance().login(uid, "123456", new EMCallBack() {
            // Chat login runs with the uid that getInfo chose. The success work is posted to the
            // UI thread.
            @Override
            public void onSuccess() {
                TeacherManagerActivity2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // 加载所有会话到内存
                        EMClient.getInstance().groupManager().loadAllGroups();
                        // Groups and conversations are loaded first. Then the nickname and avatar
                        // from EaseConstant are saved and pushed into DemoHelper's profile
                        // manager.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                        // The current user name is set to easeuiId before asyncGetCurrentUserInfo
                        // refreshes the profile.
                        DemoHelper.getInstance().setCurrentUserName(EaseConstant.easeuiId);
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                // On failure the message is logged and logout(true) is called. No toast is shown.
                Log.i("loginFailure", "登录失败：" + message);
                EMClient.getInstance().logout(true);
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * One handler serves every tile and tab. The view id picks the target activity.
     */
    @OnClick({R.id.ll_zixun, R.id.ll_news, R.id.ll_main, R.id.ll_two, R.id.ll_three, R.id.ll_discover,
            R.id.ll_zhibo, R.id.ll_zhibo_b, R.id.ll_sushe, R.id.ll_dm, R.id.ll_back, R.id.ll_my,
            R.id.ll_cart, R.id.ll_one, R.id.ll_shouyi, R.id.ll_yk, R.id.ll_count, R.id.ll_count2, R.id.ll_qingjia, R.id.ll_zuoye, R.id.ll_qz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zixun:
                // The extra edit is set to "-1", as in the ll_shouyi and ll_count cases.
                startActivity(new Intent(TeacherManagerActivity2.this, SchollNewsActivity.class)
                        .putExtra("edit", "-1"));
                break;
            case R.id.ll_news:
                // The tab cases (news, main, discover, my and cart) finish this screen after
                // starting the next one. The other tiles leave it on the back stack.
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_two:
                // Only a jiazhang user passes list_bj to ClassListActivity. Other users send just
                // type "5".
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", (Serializable) list_bj);
                    startActivity(new Intent(TeacherManagerActivity2.this, ClassListActivity.class)
                            .putExtra("type", "5").putExtra("class", bundle));
                } else {
                    startActivity(new Intent(TeacherManagerActivity2.this, ClassListActivity.class)
                            .putExtra("type", "5"));
                }

                break;
            case R.id.ll_three:
                startActivity(new Intent(mContext, GroupActivity.class));
                break;
            case R.id.ll_discover:
                // Without a stored token, this case opens login and returns before FocusActivity
                // is started.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, FocusActivity.class));
                finish();
                break;
            case R.id.ll_zhibo:
                // Checks the shared Constant.studioId, which getInfo sets. For a jiazhang user
                // getInfo is never called, so the value is whatever an earlier screen left there.
                if (Constant.studioId == null || Constant.studioId.equals("")) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    return;
                }
                startActivity(new Intent(mContext, StudioLiveActivity.class));
                break;
            case R.id.ll_dm:
                startActivity(new Intent(TeacherManagerActivity2.this, DianMingActivity.class));
                break;
            case R.id.ll_zhibo_b:
                // list_bj fills asynchronously, so a tap made before the class requests answer
                // shows the no-class toast.
                if (list_bj.size() <= 0) {
                    ToastUtil.showToast("您目前还没有班级");
                    return;
                }
                Intent intent = new Intent(TeacherManagerActivity2.this,
                        StudioLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("class", (Serializable) list_bj);
                intent.putExtra("class", bundle);
                // The same StudioLiveActivity as ll_zhibo is opened, but with the class bundle and
                // typee "1".
                startActivity(intent.putExtra("typee", "1"));
                break;
            case R.id.ll_sushe:
                startActivity(new Intent(TeacherManagerActivity2.this, SusheLouActivity.class).putExtra("type", "1"));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_my:
                // The two profile screens are chosen by the jiazhang flag, and this screen is
                // finished either way.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    startActivity(new Intent(mContext, MyActivity2.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                    finish();
                }
                break;
            case R.id.ll_cart:

                // The cart tab checks the token first and then the school. It reads the stored
                // studioId key, not Constant.studioId.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(this).get("token"))) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if ("".equals(SPUtils.getInstance().getString("studioId")) || "null".equals(SPUtils.getInstance().getString("studioId"))) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    return;
                }
                // When both checks pass, this same activity is restarted and the current instance
                // finished, which reloads all data.
                startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                finish();
                break;
            case R.id.ll_one:
                // ll_one and ll_zuoye both open TeacherMemberActivity with list_bj. ll_zuoye adds
                // type "2" and shows a different empty-list toast.
                if (list_bj.size() <= 0) {
                    ToastUtil.showToast("您目前还没有班级");
                    return;
                }
                Intent intent1 = new Intent(TeacherManagerActivity2.this,
                        TeacherMemberActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("class", (Serializable) list_bj);
                intent1.putExtra("class", bundle1);
                startActivity(intent1);
                break;

            case R.id.ll_shouyi:
                startActivity(new Intent(TeacherManagerActivity2.this, TeacherFocusActivity.class)
                        .putExtra("edit", "-1"));
                break;
            case R.id.ll_yk:
                // A jiazhang user tapping this tile gets no response at all.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    return;
                }
                enterKaoshi();
                break;
            case R.id.ll_count:
                startActivity(new Intent(this, TeachWorkActivity3.class).putExtra("edit", "-1"));
                break;
            case R.id.ll_count2:
                startActivity(new Intent(this, TeachWorkActivity.class).putExtra("edit", "-1"));
                break;
            case R.id.ll_qz:
                startActivity(new Intent(this, StudioQZActivity.class));
                break;
            case R.id.ll_qingjia:
                // This tile only shows a toast and opens nothing.
                ToastUtil.showToast("敬请期待");

                break;
            case R.id.ll_zuoye:
                if (list_bj.size() <= 0) {
                    ToastUtil.showToast("未获取到班级信息");
                    return;
                }
                Intent intent2 = new Intent(TeacherManagerActivity2.this, TeacherMemberActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("class", (Serializable) list_bj);
                intent2.putExtra("class", bundle2).putExtra("type", "2");
                startActivity(intent2);
                break;
        }

    }

    private void enterKaoshi() {
        // Role codes are chosen in order, so the first matching flag wins: studio admin gives "1",
        // assistant gives "4", governor or teacher gives "2", and anyone else gives "3". For
        // example, a user who is both admin and teacher gets "1".
        String role;
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {//工作室管理员
            role = "1";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))) {//工作室助理
            role = "4";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {//老师
            role = "2";
        } else {
            role = "3";
        }

        // The body carries the stored uid, the chat nickname, the stored studioName and the role
        // code. A JSONException here is only printed, and the request still goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", SPUtils.getInstance().getString("uid"));
            jsonObject.put("userName", EaseConstant.nickName);
            jsonObject.put("studioName", SPUtils.getInstance().getString("studioName"));
            jsonObject.put("role", role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("dsfasdf", jsonObject.toString());
        // The loading dialog stays up until one of the two callbacks dismisses it.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "进入系统...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        // The stored uid is sent as the device header, the uuid header and the uuid field in the
        // body.
        Request request = new Request.Builder().url(getString(R.string.exam_api_url) + "/api/m/studio/user")
                .addHeader("device", SPUtils.getInstance().getString("uid"))
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("uuid", SPUtils.getInstance().getString("uid"))
                .addHeader("clientID", "4")
                .addHeader("access-token", "YOUR_ACCESS_TOKEN")
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is dismissed and a network-error toast is shown on the UI
                // thread.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("进入系统失败，请检查网络");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read. The HTTP status and the JSON
                // content are not checked.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String responseText = response.body().string();//返回数据
                Log.d("ewrerewf", responseText);
                try {
                    // only checks that the response is valid JSON
                    JSONObject jsonObject = new JSONObject(responseText);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The exam page URL is exam_web_url plus the month-check path, the
                            // uid, and the current time in milliseconds. Each launch therefore
                            // gets a distinct URL, such as "…uuid=42&time=1234567890123" for a uid
                            // of 42.
                            Intent mainIntent = new Intent(TeacherManagerActivity2.this,
                                    YueKaoActivity.class);
                            mainIntent.putExtra("LiveRoomUrl",
                                    getString(R.string.exam_web_url) + "/m/#/month/monthCheck?uuid=" +
                                            SPUtils.getInstance().getString("uid")
                                            + "&time=" + System.currentTimeMillis());
                            // The page title extra is fixed text. YueKaoActivity receives it
                            // together with the URL under the LiveRoom keys.
                            mainIntent.putExtra("LiveRoomName", "模考测验");
                            startActivity(mainIntent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Adapter that lets the Banner draw each item of list through Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one of the URL strings from list, loaded into the slide's ImageView.
            Glide.with(context).load(path).into(imageView);
        }

    }
}
