/*
 * Builds a home screen of feature tiles, fills it from several asynchronous requests, and routes
 * tile taps to other screens. onCreate reads stored flags to show or hide tiles, then initView
 * starts the requests. Their callbacks fill shared state: the class list list_bj, the banner URL
 * list, the ad text and the chat profile values. getInfo stores role flags and the studio id, then
 * starts the chat login through doLogin and the ad request through getAd. Several taps depend on
 * list_bj already holding classes, so a tap made before the class response arrives only shows a
 * toast.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class TeacherManagerActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_ad)
    TextView txtAd;
    @BindView(R.id.banner_ll)
    LinearLayout banner_ll;

    /**
     * Set in initView from stored info and used by getClassInfo; getInfo reads it again before its
     * own request.
     */
    private String token="";

    /**
     * Class list shared by the tap handlers that pass classes on. getClassInfo2 replaces its
     * contents, while getClassInfo appends, so each getClassInfo response adds to whatever is
     * already there.
     */
    private List<ClassBean> list_bj = new ArrayList<>();

    /**
     * Full banner image URLs, each being Constant.baseUrl followed by an img path from the banner
     * response.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Fallback image, shown instead of the banner when the banner response has an empty list.
     */
    @BindView(R.id.img_default)        ImageView imageView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class can see the layout id when it runs;
        // txtAd is used right after that call returns.
        contentViewId=R.layout.activity_teacher_manager;
        super.onCreate(savedInstanceState);

        // A marquee-ellipsized TextView only scrolls while it is selected; getAd selects it again
        // after it replaces the text.
        txtAd.setSelected(true);
        // A stored "jiazhang" value of "1" hides six tiles, ll_ls among them. A missing value
        // defaults to "0" and takes the else branch.
        if("1".equals(SPUtils.getInstance().getString("jiazhang","0"))){
            findViewById(R.id.ll_three).setVisibility(View.GONE);
            findViewById(R.id.ll_one).setVisibility(View.GONE);
            findViewById(R.id.ll_count).setVisibility(View.GONE);
            findViewById(R.id.ll_shouyi).setVisibility(View.GONE);
            findViewById(R.id.ll_count2).setVisibility(View.GONE);
            findViewById(R.id.ll_ls).setVisibility(View.GONE);
        }else {
            findViewById(R.id.ll_three).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_count).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_shouyi).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_count2).setVisibility(View.VISIBLE);
            // ll_ls stays visible if at least one of the four role flags is not "N", and missing
            // flags count as "N". getInfo's response arrives only after this check, so the flags
            // read here are the ones stored on an earlier run.
            if ("N".equals(SPUtils.getInstance().getString("is_teacher","N"))
                    && "N".equals(SPUtils.getInstance().getString("is_studio_assistant","N"))
                    &&"N".equals(SPUtils.getInstance().getString("is_studio_governor","N"))
                    && "N".equals(SPUtils.getInstance().getString("is_studio_admin","N"))) {
                findViewById(R.id.ll_ls).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_ls).setVisibility(View.VISIBLE);
            }
        }
        initView();

// banner 宽度铺满屏幕，高度按比例
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)  banner_ll.getLayoutParams();

        // The params object is edited in place. For a 1080 px wide screen the height becomes
        // (int)(1080 * 0.46) = 496, because the cast drops the .8.
        params.width = GetScreenWH.getScreenWidth(TeacherManagerActivity.this);
        params.height = (int) (params.width * 0.46);

    }

    /**
     * Reads the token, requests classes, plus the user info in the non-"jiazhang" case, then
     * requests the banner list. All of these run in parallel, and their callbacks may finish in
     * any order.
     */
    private void initView() {


        token = SPreference.getStoreInfo(TeacherManagerActivity.this).get("token");
        if("1".equals(SPUtils.getInstance().getString("jiazhang","0"))){
            getClassInfo2();
        }else {
            getInfo();
            getClassInfo();
        }
        RequestApi.getBannerList(SPUtils.getInstance().getString("CONS"), new ResponseCallBack<com.zalnovio.pboartist.bean.Banner>(TeacherManagerActivity.this) {
            @Override
            public void onObjectResponse(BaseResponseBean<com.zalnovio.pboartist.bean.Banner> bean) {
                super.onObjectResponse(bean);
                // A code of 0 counts as success. A null list returns early, so neither the banner
                // nor the fallback image is toggled.
                if (bean.code == 0) {
                    if (bean.data.list == null) {
                        return;
                    }
                    for (int i = 0; i < bean.data.list.size(); i++) {
                        list.add(Constant.baseUrl+bean.data.list.get(i).img);
                    }
                    // View changes are posted to the UI thread, because the callback may not run
                    // on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list swaps the banner for the fallback image. Otherwise the
                            // loader and images must be set before start() is called.
                            if(list.size() == 0){
                                banner.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                            }else {
                                //    设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //    设置图片集合
                                banner.setImages(list);
                                banner.start();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * The class lookup is keyed by the stored student_id, not the token. Clearing first makes
     * list_bj match the latest response.
     */
    private void getClassInfo2() {
        RequestApi.getClassInfoByUid(
                SPUtils.getInstance().getString("student_id"),
                "1",
                "1000",
                new ResponseCallBack<ClassBean>(TeacherManagerActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }
                            list_bj.clear();
                            list_bj.addAll( bean.data.list);
                        }
                    }
                }
        );
    }

    /**
     * Uses the token read in initView. A successful response with a null list leaves list_bj
     * unchanged.
     */
    private void getClassInfo() {
        RequestApi.getClassInfoByUser(
                token,
                "1",
                "100",
                "",
                new ResponseCallBack<ClassBean>(TeacherManagerActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }
                            list_bj.addAll( bean.data.list);
                        }
                    }
                }
        );
    }

    /**
     * Loads the current user's profile and stores role flags and chat identity. It then decides,
     * based on the studio id, whether to log in to chat and load the studio ad.
     */
    private void getInfo(){
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(final BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                final String uid=bean.data.user_msg.uid;
                // Each role flag is stored under two keys. The full-name keys are the ones that
                // onCreate and enterKaoshi read.
                SPUtils.getInstance().put("isJS",bean.data.user_msg.is_teacher);
                SPUtils.getInstance().put("isXZ",bean.data.user_msg.is_studio_admin);
                SPUtils.getInstance().put("is_teacher",bean.data.user_msg.is_teacher);
                SPUtils.getInstance().put("is_studio_admin",bean.data.user_msg.is_studio_admin);
                SPUtils.getInstance().put("isTopT",bean.data.user_msg.is_top_teacher);
                // These static values are read later by doLogin's success handler and by
                // enterKaoshi, which sends nickName as userName.
                EaseConstant.easeuiId=(uid);//设置设置环信id
                EaseConstant.nickName=bean.data.user_detail.nickname;//环信昵称
                EaseConstant.avatar=bean.data.user_detail.avatar;//环信图片
                String studio_id=bean.data.user_msg.studio_id;//工作室id
                // Constant.studioId is read by getAd's form body and by the ll_zhibo tap check.
                Constant.studioId=studio_id;
                // An id of "", "0", the text "null" or null shows the binding toast; any other id
                // starts the chat login. The literal-first equals calls keep the null case from
                // throwing before the final == null check.
                if ("".equals(studio_id)||"0".equals(studio_id)||"null".equals(studio_id)||studio_id==null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext,"您还没绑定学校，请到我的-身份认证中绑定",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doLogin(uid);
                        }
                    });
                }
                // getAd runs for any non-null id, including "" and "0", so the ad request does not
                // wait for a successful chat login.
                if (studio_id != null) {
                    getAd();
                }
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity (intent);
            }

        });
    }

    /**
     * Posts the studio id as a form field and shows the returned ad text in the marquee. A new
     * OkHttpClient is created on every call.
     */
    private void getAd() {
        String url= Constant.baseUrl+"/app.php?c=StudioAd&a=getStudioAd";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder().add("studio_id",Constant.studioId).build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once, so the text is kept and parsed from
                // this variable.
                String responseText=response.body().string();
                try {
                    JSONObject jsonObject=new JSONObject(responseText);
                    // org.json's getString turns a numeric code into text, so both 0 and "0" pass.
                    // A missing data, StudioAdMsg or content key throws a JSONException, which is
                    // caught below and leaves the ad text unchanged.
                    if (jsonObject.getString("code").equals("0")){
                        final String strMsg=jsonObject.getJSONObject("data").getJSONObject("StudioAdMsg").getString("content");
                        // OkHttp runs enqueue callbacks on a background thread, so the text change
                        // is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txtAd.setText(strMsg);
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
     * Logs in to the chat SDK with the user id. On success it loads groups and conversations, then
     * copies the EaseConstant nickname, avatar and id into local storage and the helper's profile
     * manager, so getInfo must set those values first.
     */
    private void doLogin(final String uid){
        EMClient.getInstance().login(uid, "YOUR_IM_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callback may arrive off the UI thread, so the follow-up work is posted
                // to it.
                TeacherManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        //环信保存用户信息到本地
                        AppSPUtils.saveInfo(mContext, EaseConstant.nickName, EaseConstant.avatar);
                        //更新本地用户信息
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(EaseConstant.nickName);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(EaseConstant.avatar);
                        DemoHelper.getInstance().setCurrentUserName(EaseConstant.easeuiId);//设置环信id
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    }
                });
            }

            @Override
            public void onError(int code, String s) {
                Log.i("loginFailure","登录失败："+s);
                // A failed login is logged, then followed by a logout, so no partial session is
                // kept.
                EMClient.getInstance().logout(true);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * Routes each tile tap. Tiles hidden in onCreate cannot be tapped, but the "jiazhang" flag is
     * still checked here for ll_two and ll_yk.
     */
    @OnClick({R.id.ll_back, R.id.ll_yk, R.id.ll_one,
            R.id.ll_count,R.id.ll_two,R.id.ll_three,
            R.id.ll_dm,R.id.ll_sushe,R.id.ll_qingjia,
            R.id.ll_zhibo,R.id.ll_zhibo_b,R.id.ll_shouyi,R.id.ll_count2,
            R.id.ll_zuoye,R.id.ll_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();

                break;

            case R.id.ll_one://查看学生
                // list_bj is empty until a class response with a non-null list has arrived, so an
                // early tap only shows a toast.
                if (list_bj.size()<=0){
                    ToastUtil.showToast("您目前还没有班级");
                    return;
                }
                Intent intent=new Intent(TeacherManagerActivity.this,TeacherMemberActivity.class);
                Bundle bundle=new Bundle();
                // The list is put into a Bundle, and that Bundle is added as the "class" extra, so
                // the receiver must read the Bundle first. The cast relies on list_bj being an
                // ArrayList, which is Serializable.
                bundle.putSerializable("class", (Serializable) list_bj);
                intent.putExtra("class",bundle);
                startActivity(intent);
                break;

            case R.id.ll_dm:
                startActivity(new Intent(TeacherManagerActivity.this,DianMingActivity.class));
                break;
            case R.id.ll_count://课程
                startActivity(new Intent(TeacherManagerActivity.this,TeachWorkActivity3.class).putExtra("edit","-1"));
                break;
            case R.id.ll_count2://日程
                startActivity(new Intent(TeacherManagerActivity.this,TeachWorkActivity.class).putExtra("edit","-1"));
                break;
            case R.id.ll_two://查看班级
                // Only in the "jiazhang" case is the class list passed along; otherwise
                // ClassListActivity receives the type alone.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang","0"))){
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("class", (Serializable) list_bj);
                    startActivity(new Intent(TeacherManagerActivity.this, ClassListActivity.class).putExtra("type","5").putExtra("class",bundle1));
                }else {
                    startActivity(new Intent(TeacherManagerActivity.this, ClassListActivity.class).putExtra("type","5"));
                }
                break;

            case R.id.ll_three://互动课堂
                startActivity(new Intent(mContext, GroupActivity.class));
                break;

            case R.id.ll_qingjia://请假补课
                ToastUtil.showToast("敬请期待");
                break;

            case R.id.ll_zuoye://作业批改
                if (list_bj.size()<=0){
                    ToastUtil.showToast("未获取到班级信息");
                    return;
                }
                // Opens the same screen as ll_one, with the extra type "2" as the only difference.
                Intent intent1=new Intent(TeacherManagerActivity.this,TeacherMemberActivity.class);
                Bundle bundle1=new Bundle();
                bundle1.putSerializable("class", (Serializable) list_bj);
                intent1.putExtra("class",bundle1);
                intent1.putExtra("type","2");
                startActivity(intent1);
                break;
            case R.id.ll_zhibo://创建工作室直播间
                // Unlike the check in getInfo, this one only rejects null and "".
                if (Constant.studioId != null && !Constant.studioId.equals("")) {
                    startActivity(new Intent(mContext, StudioLiveActivity.class));
                }else{
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                }
                break;
            case R.id.ll_zhibo_b://创建班级直播间
                if (list_bj.size()<=0){
                    ToastUtil.showToast("您目前还没有班级");
                    return;
                }
                Intent intent2=new Intent(TeacherManagerActivity.this,StudioLiveActivity.class);
                Bundle bundle2=new Bundle();
                bundle2.putSerializable("class", (Serializable) list_bj);
                intent2.putExtra("class",bundle2);
                // Same Bundle layout as ll_one, sent to the live-room screen with "typee" set to
                // "1".
                startActivity(intent2.putExtra("typee","1"));
                break;
            case R.id.ll_shouyi://收益
                startActivity(new Intent(TeacherManagerActivity.this,TeacherFocusActivity.class).putExtra("edit","-1"));
                break;
            case R.id.ll_yk://模考测验
                // Taps are ignored when "jiazhang" is "1", because this tile is not among the ones
                // hidden in onCreate.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang","0"))) return;
                enterKaoshi();
                break;
            case R.id.ll_zixun://资讯
                startActivity(new Intent(TeacherManagerActivity.this,SchollNewsActivity.class).putExtra("edit","-1"));
                break;
            case R.id.ll_sushe://宿舍楼
                startActivity(new Intent(TeacherManagerActivity.this, SusheLouActivity.class).putExtra("type","1"));
                break;
        }
    }

    /**
     * Sends the user's id, name, studio name and role to the exam service, then opens the exam web
     * page once the reply parses as a JSON object. The role is the first match in order: admin
     * "1", assistant "4", governor or teacher "2", otherwise "3". For example, a user flagged both
     * admin and teacher gets "1".
     */
    private void enterKaoshi() {
        String role = "3";//学生或普通用户
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {//校长
            role = "1";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))) {//校长助理
            role = "4";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {//老师
            role = "2";
        }
        JSONObject user = new JSONObject();
        try {
            user.put("uuid", SPUtils.getInstance().getString("uid"));
            user.put("userName", EaseConstant.nickName);
            user.put("studioName", SPUtils.getInstance().getString("studioName"));
            user.put("role", role);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("dsfasdf", user.toString());
        // The dialog opens before the request and is dismissed at the start of both callbacks, so
        // it closes on either outcome.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "进入系统...");
        String url = getString(R.string.exam_api_url) + "/api/m/studio/user";
        OkHttpClient okHttpClient = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(JSON, user.toString());
        // The stored uid is sent as both the device and the uuid header, and clientID is fixed at
        // "4".
        Request request = new Request.Builder()
                .url(url)
                .addHeader("device", SPUtils.getInstance().getString("uid"))
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("uuid", SPUtils.getInstance().getString("uid"))
                .addHeader("clientID", "4")
                .addHeader("access-token", "YOUR_ACCESS_TOKEN")
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("进入系统失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String strData = response.body().string();
                Log.d("ewrerewf", strData);
                try {
                    // 只在返回内容是合法 JSON 时进入
                    new JSONObject(strData);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page URL carries the uid and the current time in milliseconds,
                            // so it differs on every launch.
                            startActivity(new Intent(TeacherManagerActivity.this, YueKaoActivity.class).putExtra("LiveRoomUrl", getString(R.string.exam_web_url) + "/m/#/month/monthCheck?uuid=" + SPUtils.getInstance().getString("uid") + "&time=" + System.currentTimeMillis()).putExtra("LiveRoomName", "模考测验"));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter that lets the Banner load each entry of list, a URL string, into its ImageView
     * through Glide.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

        }
    }
}
