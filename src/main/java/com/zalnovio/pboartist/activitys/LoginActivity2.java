/*
 * Parent-account login screen: it restores a saved student account, parent account and password,
 * posts them to the server, stores the returned ids and token, then asks whether the parent has a
 * bound phone. It also starts QQ, WeChat and Weibo sign-in. The QQ and Weibo paths put a nickname,
 * avatar and sex into Constant fields and then call isRegisterPhone, where a code of "0" routes by
 * Constant.pageFlag and "1" opens BindPhoneActivity. OkHttp callbacks run on background threads
 * and use runOnUiThread for toasts and navigation. mListener is created in onCreate and must exist
 * before qqLogin or onActivityResult use it.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.ApplicationApp;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate reads the ButterKnife-bound views right after super.onCreate returns, so they are
 * expected to be bound by the time super.onCreate finishes.
 */
public class LoginActivity2 extends BaseActivity {
    @BindView(R.id.et_userName_stu)
    EditText etUserNameStu;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgetPsd)
    TextView tvForgetPsd;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Mirrors the remember-me checkbox. It is read from the "isChecked" key on start and written
     * back after each successful password login.
     */
    private boolean mIsChecked;
    /**
     * Default SPUtils store that holds the remembered credentials and the remember-me flag.
     */
    private SPUtils mSpUtils;
    String qqSex;
    /**
     * Holds the QQ session. It is created once per activity instance in onCreate, and
     * initOpenIdAndToken fills in its openid and access token.
     */
    private Tencent mTencent;
    /**
     * Rebuilt from the current QQ token on every getUserInfo call.
     */
    private UserInfo mInfo;
    /**
     * Set from the QQ profile "nickname" field and copied into Constant.NICKNAME.
     */
    String qqName;
    /**
     * Set from the QQ profile "figureurl_qq_2" field and copied into Constant.HEADICON.
     */
    String headUrl;
    /**
     * Token from the last successful password login. It is also written to SPUtils under "token",
     * which isBind reads.
     */
    String token;
    /**
     * The same listener instance goes to mTencent.login and to Tencent.onActivityResultData, so
     * the QQ result reaches initOpenIdAndToken.
     */
    private QQLoginListener mListener;
    //微博SSO认证处理
    private SsoHandler mSsoHandler;

    //    用于封装access token信息的对象
    private Oauth2AccessToken mAccessToken;
    /**
     * Parent account and password captured by getEdValue just before doLogin posts them.
     */
    String name;
    String pass;

    /**
     * QQ application id passed to Tencent.createInstance.
     */
    private static final String APPID = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already has the layout id when it runs.
        contentViewId = R.layout.activity_login_jiazhang;
        super.onCreate(savedInstanceState);
        mListener = new QQLoginListener();
        mSpUtils = SPUtils.getInstance();
        // Missing keys come back from SPUtils as empty text and an unchecked box. On a first
        // launch all three fields start blank.
        String userNameStu = mSpUtils.getString("userNameStu");
        etUserNameStu.setText(userNameStu);
        String userNameJizhang = mSpUtils.getString("userNameJizhang");
        etUserName.setText(userNameJizhang);
        String pswjiazhang = mSpUtils.getString("pswjiazhang");
        etPass.setText(pswjiazhang);
        mIsChecked = mSpUtils.getBoolean("isChecked");
        checkbox.setChecked(mIsChecked);
        // mTencent is always null on a fresh instance, so this creates one Tencent object per
        // activity.
        if (mTencent == null) {
            //QQ登录参数，第一个是在QQ互联上注册的APPID，第二个是上下文
            mTencent = Tencent.createInstance(APPID, LoginActivity2.this);
        }
        // Ends any EMClient chat session whenever the login screen opens.
        EMClient.getInstance().logout(true);
    }

    @OnClick({R.id.checkbox, R.id.btn_login, R.id.tv_forgetPsd, R.id.tv_register, R.id.ll_qq, R.id.ll_wechat, R.id.ll_sina, R.id.txt_jiazhang})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_login:
                // All three fields must be non-empty. That guarantees getEdValue sets both name
                // and pass, so doLogin never posts stale or null values.
                if (!TextUtils.isEmpty(etUserNameStu.getText().toString()) && !TextUtils.isEmpty(etUserName.getText().toString()) && !TextUtils.isEmpty(etPass.getText().toString())) {
                    getEdValue();
                    doLogin();
                } else {
                    ToastUtil.showToast("请输入登录完整信息");
                    return;
                }
                break;
            case R.id.tv_forgetPsd:
                // Passes type "1" to ForgetPsdActivity and closes this screen, so going back does
                // not return here.
                Intent intent = new Intent(mContext, ForgetPsdActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                finish();
                break;
            case R.id.checkbox:
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case R.id.ll_qq:
                //qq三方登录
                qqLogin();
                break;
            case R.id.ll_wechat:
                //微信三方登录
                wxLogin();
                break;
            case R.id.ll_sina:
                //微博三方登录
                loginToSina();
                break;
            // Switches to the other login screen and sets the "jiazhang" flag to "0", the opposite
            // of the "1" doLogin writes for a parent login.
            case R.id.txt_jiazhang:
                startActivity(new Intent(mContext, LoginActivity.class));
                SPUtils.getInstance().put("jiazhang", "0");
                finish();
                break;
        }
    }

    /**
     * Posts an OAuth identity to loginOauth after storing the profile in Constant. On code "0" it
     * saves the token with an empty phone and continues with isRegisterPhone on the UI thread; any
     * other code or unparsable JSON only dismisses the dialog.
     */
    private void doSinaLogin(final String openId, final String type, final String nickname, final String avatar, final String sex) {
        final String url = Constant.baseUrl + "/app.php?c=UserAccount&a=loginOauth";
        Constant.NICKNAME = nickname;
        Constant.HEADICON = avatar;
        Constant.SEX = sex + "";
        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity2.this, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        //post请求需要的另外一个对象（请求的主题内容）
        FormBody body = new FormBody.Builder()
                .add("openid", openId)
                .add("type", type)
                .add("nickname", nickname)
                .add("avatar", avatar)
                .add("sex", sex)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so a JSON failure below leaves
                // no spinner behind.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        String token = jsonObject.getJSONObject("data").getString("token");
                        // The phone slot is empty here; isRegisterPhone later saves the real phone
                        // together with a fresh token.
                        SPreference.saveInfo(LoginActivity2.this, "", token);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isRegisterPhone(openId, "sina");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }
        });
    }

    //判断是否已经手机号注册
    private void isRegisterPhone(final String openId, final String type) {
        // The openid and provider type are stored globally before the request, so screens opened
        // from the result can read which account is being checked.
        Constant.OPENIID = openId;
        Constant.TYPE = type;
        final String url = Constant.baseUrl + "/app.php?c=UserAccount&a=checkRegisterOauth";
        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity2.this, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        //post请求需要的另外一个对象（请求的主题内容）
        FormBody body = new FormBody.Builder()
                .add("openid", openId)
                .add("type", type)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();

        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String str = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(str);
                    final String code = jsonObject.getString("code");
                    // The whole decision runs on the UI thread because every branch may start
                    // activities or finish this one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code "0" means the account has a phone: data must carry both token
                            // and phone, or the JSONException is caught and nothing happens. The
                            // target comes from Constant.pageFlag: "first" opens MyActivity,
                            // "videoDetail" opens VideoDetailActivity, "freeVideoDetail" opens
                            // FreeVideoDetailActivity, and any other value just closes this
                            // screen.
                            if ("0".equals(code)) {
                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String token = data.getString("token");
                                    String phone = data.getString("phone");
                                    SPreference.saveInfo(mContext, phone, token);
                                    if ("first".equals(Constant.pageFlag)) {
                                        Intent intent = new Intent(LoginActivity2.this, MyActivity.class);
                                        startActivity(intent);
                                    } else if ("videoDetail".equals(Constant.pageFlag)) {
                                        //点播详情返回
                                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                        startActivity(intent);
                                    } else if ("freeVideoDetail".equals(Constant.pageFlag)) {
                                        //免费点播详情返回
                                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                                        startActivity(intent);
                                    } else {
                                        finish();
                                    }
                                    // Closes this screen after any of the three routed starts, so
                                    // back does not land on the login form.
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if ("1".equals(code)) {
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure only removes the spinner and shows no message.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
        });
    }

    /**
     * Opens the QQ login page only when there is no valid session. With a valid session the tap
     * does nothing, and no profile fetch happens.
     */
    private void qqLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mListener);
        }
    }

    /**
     * Uses the token that initOpenIdAndToken put on mTencent, so it must run after those setters.
     * It fetches the QQ profile and then checks phone registration.
     */
    private void getUserInfo(final String openId) {
        QQToken qqToken = mTencent.getQQToken();
        mInfo = new UserInfo(LoginActivity2.this, qqToken);
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                String nickName = null;
                String nickUrl = null;
                try {
                    nickName = jsonObject.getString("nickname");
                    qqName = nickName;
                    nickUrl = jsonObject.getString("figureurl_qq_2");
                    headUrl = nickUrl;
                    String gender = jsonObject.getString("gender");
                    // Only the value 男 maps to "1". Any other gender string, including an empty
                    // one, gives "2".
                    String sex = "男".equals(gender) ? "1" : "2";
                    Constant.NICKNAME = qqName;
                    Constant.HEADICON = headUrl;
                    Constant.SEX = sex;
                    // Reached only when nickname, figureurl_qq_2 and gender all parse. Any
                    // exception skips the registration check entirely.
                    isRegisterPhone(openId, "qq");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A cancelled or failed profile fetch is ignored, and the user stays on the login
            // screen.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(UiError uiError) {

            }
        });
    }

    /**
     * Same OAuth post as doSinaLogin. The type argument goes into the form, but the follow-up
     * check always uses "qq".
     */
    private void doQQLogin(final String openID, final String type, final String nickname,
                           final String avatar, final String sex) {
        final String url = Constant.baseUrl + "/app.php?c=UserAccount&a=loginOauth";
        Constant.NICKNAME = nickname;
        Constant.HEADICON = avatar;
        Constant.SEX = sex;
        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity2.this, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        //post请求需要的另外一个对象（请求的主题内容）
        FormBody body = new FormBody.Builder()
                .add("openid", openID)
                .add("type", type)
                .add("nickname", nickname)
                .add("avatar", avatar)
                .add("sex", sex)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();

        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        String token = jsonObject.getJSONObject("data").getString("token");
                        SPreference.saveInfo(LoginActivity2.this, "", token);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isRegisterPhone(openID, "qq");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }
        });
    }

    /**
     * Copies openid, access_token and expires_in from the QQ login result onto mTencent before
     * getUserInfo. Without this, getQQToken would carry no credentials. A missing key throws, is
     * caught, and stops the flow silently.
     */
    private void initOpenIdAndToken(Object jsonObject) {
        JSONObject jo = (JSONObject) jsonObject;
        try {
            String openID = jo.getString("openid");
            String expiresIn = jo.getString("expires_in");
            String accessToken = jo.getString("access_token");
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(accessToken, expiresIn);
            getUserInfo(openID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends a WeChat authorization request through ApplicationApp.api. Nothing in this class
     * receives the reply, so the result is handled elsewhere.
     */
    private void wxLogin() {

        //判断是否安装微信客户端
        if (!ApplicationApp.api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope asks for profile access, and the state string is echoed back with the
        // reply so it can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        ApplicationApp.api.sendReq(req);
    }

    /**
     * Posts the trimmed student account with name and pass as captured by getEdValue; those two
     * are not trimmed. A code "0" reply stores the session, and any other code shows the server's
     * msg.
     */
    private void doLogin() {
        String url = Constant.baseUrl + "/app.php?c=UserParent&a=login";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "登录中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        //post请求需要的另外一个对象（请求的主题内容）
        FormBody body = new FormBody.Builder()
                .add("student_account", etUserNameStu.getText().toString().trim())
                .add("account", name)
                .add("password", pass)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the dialog is dismissed. Because msg is read before code
                // is checked, a reply without msg goes to the failure toast even when code is "0".
                String str = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    final String msg = jsonObject.getString("msg");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Marks the session as a parent login and stores uid and student_id.
                        // studio_id is stored under three keys (CONS, studio_id, studioId) as well
                        // as in Constant.studioId, so readers of any of them see the same value.
                        SPUtils.getInstance().put("jiazhang", "1"); //登陆标志为家长
                        SPUtils.getInstance().put("uid", data.getString("id"));//获取ID
                        SPUtils.getInstance().put("student_id", data.getString("student_id"));
                        SPUtils.getInstance().put("CONS", data.getString("studio_id"));
                        SPUtils.getInstance().put("studio_id", data.getString("studio_id"));
                        SPUtils.getInstance().put("studioId", data.getString("studio_id"));
                        Constant.studioId = data.getString("studio_id");
                        token = data.getString("token");
                        // The account name fills the phone slot of saveInfo. The SPUtils "token"
                        // write must come before isBind, which posts that key.
                        SPreference.saveInfo(mContext, name, token);
                        SPUtils.getInstance().put("token", token);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //保存密码
                                mIsChecked = checkbox.isChecked();
                                if (mIsChecked) {
                                    mSpUtils.put("isChecked", mIsChecked);
                                    //记住用户名、密码、
                                    mSpUtils.put("userNameStu", etUserNameStu.getText().toString());
                                    if (etUserName.getText() != null) {
                                        mSpUtils.put("userNameJizhang", etUserName.getText().toString());
                                        if (etPass.getText() != null) {
                                            mSpUtils.put("pswjiazhang", etPass.getText().toString());
                                        }
                                    }

                                } else {
                                    mSpUtils.put("isChecked", mIsChecked);
                                    mSpUtils.put("userNameJizhang", "");
                                    mSpUtils.put("pswjiazhang", "");

                                }
                                // Runs only after the preferences above are written, because
                                // isBind reads the saved token.
                                isBind();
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
                    // Any missing or malformed field in the reply ends here with a generic failure
                    // toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    //判断家长是否绑定手机号
    private void isBind() {
        final String url = Constant.baseUrl + "/app.php?c=UserParent&a=isBandingPhone";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        //post请求需要的另外一个对象（请求的主题内容）
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getInstance().getString("token"))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();

        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String str = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(str);
                    final String code = jsonObject.getString("code");
                    final String msg = jsonObject.getString("msg");
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String is_banding = data.getString("is_banding");
                        if ("Y".equals(is_banding)) {
                            finish();
                        } else {
                            // Request code 8 is what onActivityResult checks to close this screen
                            // once binding returns RESULT_OK.
                            startActivityForResult(new Intent(LoginActivity2.this, BindPhoneActivity.class), 8);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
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
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
        });
    }

    /**
     * Overwrites name and pass only from non-empty fields, so an empty field keeps the previous
     * value or null.
     */
    public void getEdValue() {
        if (!TextUtils.isEmpty(etUserName.getText())) {
            name = etUserName.getText().toString();
        }
        if (!TextUtils.isEmpty(etPass.getText())) {
            pass = etPass.getText().toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 8 with RESULT_OK closes the screen. Every other result, including a
        // cancelled request 8, goes to Tencent.onActivityResultData so the QQ login result reaches
        // mListener.
        if (resultCode == RESULT_OK && requestCode == 8)
            finish();
        else
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);

    }

    /**
     * Creates a new SsoHandler on each tap. Its authorization result arrives in
     * SelfWbAuthListener.
     */
    private void loginToSina() {
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * 登陆回调
     */
    private class QQLoginListener implements IUiListener {
        /**
         * Forwards a completed QQ login to initOpenIdAndToken. Cancel and error leave the screen
         * unchanged.
         */
        @Override
        public void onComplete(Object jsonObject) {
            initOpenIdAndToken(jsonObject);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError uiError) {
        }
    }


    /**
     * On a valid Weibo token it fetches users/show.json with the token and uid, maps the profile
     * into Constant fields, and checks phone registration with type "sina". Cancel and failure do
     * nothing.
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        // The host comes from the weibo_api_url string resource, or from
                        // Constant.baseUrl when that resource is empty. For example, an empty
                        // resource gives baseUrl + "/2/users/show.json?access_token=…&uid=…".
                        String url = (getString(R.string.weibo_api_url).isEmpty() ? Constant.baseUrl : getString(R.string.weibo_api_url)) + "/2/users/show.json?access_token=" + mAccessToken.getToken() + "&uid=" + mAccessToken.getUid();
                        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity2.this, "加载中...");
                        OkHttpClient okHttpClient = new OkHttpClient();
                        Request request = new Request.Builder().url(url).build();
                        okHttpClient.newCall(request).enqueue(new Callback() {

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String str = response.body().string();
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // idstr serves as the openid. Any missing field throws and
                                    // skips the registration check.
                                    final String openId = jsonObject.getString("idstr");
                                    final String nickName = jsonObject.getString("name");
                                    String gender = jsonObject.getString("gender");
                                    // Only "f" maps to "2", and any other value gives "1". That is
                                    // the reverse default of the QQ path, where an unrecognized
                                    // gender becomes "2".
                                    final String sex = "f".equals(gender) ? "2" : "1";

                                    final String headUrl = jsonObject.getString("profile_image_url");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isRegisterPhone(openId, "sina");
                                        }
                                    });
                                    Constant.NICKNAME = nickName;
                                    Constant.HEADICON = headUrl;
                                    Constant.SEX = sex + "";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                e.printStackTrace();
                            }
                        });
                    }
                }
            });

        }

        /**
         * A cancelled or failed Weibo authorization is ignored, and the user stays on this screen.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        }
    }
}
