/*
 * Runs the sign-in screen: a password login posted to the account server, plus third-party sign-in
 * through QQ, Weibo and WeChat. The password path reads the two text fields into fields, posts
 * them in doLogin, and on success saves the token, the uid and the remember-me choice, then adds a
 * history row to accountDao. The QQ and Weibo paths fetch the user's profile, store nickname,
 * avatar and sex in static Constant fields, and pass the openid to isRegisterPhone. That call
 * either routes on by Constant.pageFlag or opens phone binding. A dropdown of the five most recent
 * history rows helps fill in the login fields.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.ApplicationApp;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.OptionsAdapter;
import com.zalnovio.pboartist.business.AccountDao;
import com.zalnovio.pboartist.business.HistoryInfo;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    /**
     * Passed to Tencent.createInstance in onCreate to build the client that qqLogin uses.
     */
    private static final String APPID = "YOUR_QQ_APP_ID";//要在QQ开放平台上申请
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_forgetPsd)
    TextView tvForgetPsd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set by getEdValue just before doLogin and posted as the "pwd" form value.
     */
    String pass;
    /**
     * Holds the token from a successful password login, which is then saved with SPreference.
     */
    String token;
    /**
     * Set by getEdValue and posted as "account"; on success it is also saved with the token.
     */
    String name;
    /**
     * Filled from the QQ profile's "figureurl_qq_2" value in getUserInfo.
     */
    String headUrl;
    String qqName;
    String qqSex;

    private UserInfo mInfo;
    private Tencent mTencent;
    /**
     * The same listener gets the login result from mTencent.login and, through onActivityResult,
     * the result data forwarded by Tencent.onActivityResultData.
     */
    private QQLoginListener mListener;
    private SPUtils mSpUtils;
    /**
     * Mirrors the saved "isChecked" preference; doLogin reads the checkbox again and stores the
     * choice only after a successful login.
     */
    private boolean mIsChecked;
    private AccountDao accountDao;
    /**
     * Rows from accountDao, sorted newest first and cut to at most five by initAddNum.
     */
    private List<HistoryInfo> historyList;
    /**
     * Built again each time the user-name field gains focus; stays null until that first happens.
     */
    private PopupWindow selectPopupWindow;
    private ListView listview;
    private OptionsAdapter optionsAdapter;
    /**
     * The list the dropdown adapter holds, so initAddNum clears and refills this same object
     * rather than replacing it.
     */
    ArrayList<HistoryInfo> datas = new ArrayList<>();
    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private SsoHandler mSsoHandler;

    /**
     * 微博授权认证信息
     */
    private Oauth2AccessToken mAccessToken;

    /**
     * Restores saved credentials into the fields, creates the QQ client and the history DAO, and
     * wires the dropdown to focus and text changes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, ahead of any use of the bound views below.
        contentViewId = R.layout.activity_login;
        super.onCreate(savedInstanceState);
        // When the "jiazhang" preference is "1" the screen hands over to LoginActivity2 and
        // finishes; the code after this block still runs in that case.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
            startActivity(new Intent(mContext, LoginActivity2.class));
            finish();
        }

        mListener = new QQLoginListener();
        mSpUtils = SPUtils.getInstance();
        String userName = mSpUtils.getString("userName");
        etUserName.setText(userName);
        // Puts the cursor after the restored name; SPUtils returns "" for a missing key, so the
        // length is then 0.
        etUserName.setSelection(userName.length());
        String psw = mSpUtils.getString("psw");
        etPass.setText(psw);
        mIsChecked = mSpUtils.getBoolean("isChecked");
        checkbox.setChecked(mIsChecked);

        if (mTencent == null) {
            mTencent = Tencent.createInstance(APPID, this);
        }
        accountDao = new AccountDao(this);
        // Signs the EMClient session out each time this screen is created, before any new login.
        EMClient.getInstance().logout(true);


        // Each time the field gains focus, the history is reloaded and a new popup is built and
        // shown.
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    initPopuWindow();
                }

            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-shows the popup from the last focus on every edit; before the first focus
                // there is no popup, so typing shows nothing.
                if (selectPopupWindow != null) {
                    selectPopupWindow.showAsDropDown(etUserName, 20, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Loads all history rows, sorts them by time, newest first, and keeps at most five in datas
     * for the adapter.
     */
    private void initAddNum() {
// 添加数据
        datas.clear();
        historyList = accountDao.queryAll();


        // Orders by time descending: with h1 at 100 and h2 at 200 it returns 1, so the 200 row
        // sorts first. Equal times return 0 and keep their order.
        Comparator<HistoryInfo> comparator = new Comparator<HistoryInfo>() {
            @Override
            public int compare(HistoryInfo h1, HistoryInfo h2) {
                if (Long.parseLong(h1.getTime() + "") < Long.parseLong(h2.getTime() + "")) {
                    return 1;
                } else if (Long.parseLong(h1.getTime() + "") > Long.parseLong(h2.getTime() + "")) {
                    return -1;
                }
                return 0;
            }
        };
        Collections.sort(historyList, comparator);
        // With seven rows, subList(0, 5) keeps the five newest; five or fewer stay as they are.
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }

        datas.addAll(historyList);
    }

    /**
     * A touch anywhere closes the dropdown while the name field has focus, before the event is
     * passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (etUserName.hasFocus()&&selectPopupWindow.isShowing()) {
            selectPopupWindow.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Refreshes the history list and shows it under the name field as a full-width popup offset 20
     * pixels to the right.
     */
    private void initPopuWindow() {
        initAddNum();

        View contentView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.options, null);
        selectPopupWindow = new PopupWindow(contentView);
        selectPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        selectPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listview = contentView.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(LoginActivity.this, datas, accountDao);
        listview.setAdapter(optionsAdapter);
        selectPopupWindow.showAsDropDown(etUserName, 20, 0);
        // The popup gets an empty background drawable after it has been shown.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a row fills both fields with that row's phone and password and closes
                // the popup; typing into the name field then fires onTextChanged again.
                String phone = datas.get(position).getPhone();
                etUserName.setText(phone);
                etUserName.setSelection(phone.length());
                etPass.setText(datas.get(position).getPassword());
                selectPopupWindow.dismiss();
                optionsAdapter.notifyDataSetChanged();//刷新Adapter
            }
        });
    }


    /**
     * One handler for all bound buttons, chosen by view id; the forget-password, register and
     * txt_jiazhang buttons each open a new screen and finish this one.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_qq, R.id.ll_sina, R.id.tv_forgetPsd, R.id.tv_register, R.id.btn_login, R.id.checkbox, R.id.txt_jiazhang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_jiazhang:
                startActivity(new Intent(mContext, LoginActivity2.class));
                finish();
                break;
            case R.id.ll_wechat:
                wxLogin();
                break;
            case R.id.ll_qq:
                qqLogin();
                break;
            case R.id.ll_sina:
                loginToSina();
                break;
            case R.id.tv_forgetPsd:
                startActivity(new Intent(mContext, ForgetPsdActivity.class));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                finish();
                break;
            case R.id.btn_login:
                // Both fields must be non-empty before a request is made; otherwise only a toast
                // is shown.
                if (TextUtils.isEmpty(etUserName.getText().toString()) || TextUtils.isEmpty(etPass.getText().toString())) {
                    ToastUtil.showToast("请输入登录完整信息");
                } else {
                    // getEdValue must run first, because doLogin posts the name and pass fields,
                    // not the text fields.
                    getEdValue();
                    doLogin();
                }
                break;
            case R.id.checkbox:
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    /**
     * Receives the Weibo authorization result; only onSuccess acts, while cancel and failure do
     * nothing.
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is stored and checked on the UI thread; an invalid session ends the flow
            // here with no message.
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {

                        // Uses the weibo_api_url string resource as the host when it is non-empty
                        // and Constant.baseUrl when it is empty, then adds the token and uid as
                        // query values.
                        String url = (getString(R.string.weibo_api_url).isEmpty() ? Constant.baseUrl : getString(R.string.weibo_api_url)) + "/2/users/show.json?access_token=" + mAccessToken.getToken() + "&uid=" + mAccessToken.getUid();
                        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity.this, "加载中...");

                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(url).build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                // OkHttp delivers this callback off the main thread, so the body
                                // is read here and any UI work is posted back with runOnUiThread.
                                String json = response.body().string();
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                try {
                                    JSONObject object = new JSONObject(json);
                                    final String openId = object.getString("idstr");
                                    String nickname = object.getString("name");
                                    // Maps the Weibo gender: "f" becomes "2", and any other value,
                                    // such as "m", becomes "1", the same codes the QQ path uses.
                                    final String sex = "f".equals(object.getString("gender")) ? "2" : "1";

                                    final String avatar = object.getString("profile_image_url");
                                    // The registration check is posted to the UI thread, while the
                                    // profile values below are set right away on this thread; the
                                    // two can interleave.
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isRegisterPhone(openId, "sina");
                                        }
                                    });

                                    Constant.NICKNAME = nickname;
                                    Constant.HEADICON = avatar;
                                    Constant.SEX = "" + sex;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            });

        }

        @Override
        public void cancel() {

        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
        }
    }

    /**
     * Posts the openid and profile to the OAuth login endpoint, saves the returned token with an
     * empty phone on code "0", then runs the same registration check as the Weibo listener.
     */
    private void doSinaLogin(final String openId, String type, String nickname, String avatar, String sex) {
        String url = Constant.baseUrl + "/app.php?c=UserAccount&a=loginOauth";
        Constant.NICKNAME = nickname;
        Constant.HEADICON = avatar;
        Constant.SEX = "" + sex;
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("openid", openId)
                .add("type", type)
                .add("nickname", nickname)
                .add("avatar", avatar)
                .add("sex", sex)
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    // Only code "0" acts; any other code, or a body that does not parse, ends
                    // quietly once the dialog is closed.
                    if (code.equals("0")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String token = jsonObject.getString("token");

                        SPreference.saveInfo(LoginActivity.this, "", token);
                        LoginActivity.this.runOnUiThread(new Runnable() {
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
        });
    }

    /**
     * Asks the server whether this openid and type already have an account. It also stores both in
     * Constant, where later screens such as phone binding can read them.
     */
    private void isRegisterPhone(final String openId, String type) {
        Constant.OPENIID = openId;
        Constant.TYPE = type;

        String url = Constant.baseUrl + "/app.php?c=UserAccount&a=checkRegisterOauth";
        CircleLoadingDialogUtil.showCircleProgressDialog(LoginActivity.this, "加载中...");

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("openid", openId)
                .add("type", type)
                .build();
        // Network failure only closes the dialog, with no message, so the user stays on this
        // screen.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    final String code = jsonObject.getString("code");
                    // Both outcomes start activities, so the decision is posted to the UI thread
                    // from the OkHttp callback thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(code)) {
                                try {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String token = dataObject.getString("token");
                                    String phone = dataObject.getString("phone");
                                    SPreference.saveInfo(mContext, phone, token);
                                    // Code "0" saves the phone and token, then opens the screen
                                    // given by Constant.pageFlag ("first", "videoDetail" or
                                    // "freeVideoDetail"); with any other flag nothing is opened.
                                    // This screen is finished in every branch.
                                    if ("first".equals(Constant.pageFlag)) {
                                        Intent intent = new Intent(LoginActivity.this, MyActivity.class);
                                        startActivity(intent);
                                    } else if ("videoDetail".equals(Constant.pageFlag)) {
                                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                        startActivity(intent);
                                    } else if ("freeVideoDetail".equals(Constant.pageFlag)) {
                                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                                        startActivity(intent);
                                    } else {
                                        finish();
                                    }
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
        });
    }


    /**
     * Starts QQ authorization with the "all" scope only when the client has no valid session; with
     * a valid session a tap does nothing.
     */
    private void qqLogin() {
        if (!mTencent.isSessionValid()) {
            //all表示获取所有权限
            mTencent.login(this, "all", mListener);
        }

    }

    /**
     * Reads the QQ profile with the stored token, sets Constant.NICKNAME, HEADICON and SEX, and
     * then checks registration for the openid.
     */
    private void getUserInfo(final String openID) {
        QQToken qqToken = mTencent.getQQToken();
        mInfo = new UserInfo(this, qqToken);
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject object = (JSONObject) o;
                try {

                    qqName = object.getString("nickname");
                    headUrl = object.getString("figureurl_qq_2");
                    String gender = object.getString("gender");
                    // QQ gives gender as text: "男" maps to "1" and any other value to "2".
                    String sex = "男".equals(gender) ? "1" : "2";

                    Constant.NICKNAME = qqName;
                    Constant.HEADICON = headUrl;
                    Constant.SEX = sex;
                    isRegisterPhone(openID, "qq");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Mirrors doSinaLogin for QQ: it posts the profile to the OAuth login endpoint, saves the
     * token on code "0" and then checks registration with type "qq".
     */
    private void doQQLogin(final String openID, String type, String nickname, String avatar, String sex) {
        String url = Constant.baseUrl + "/app.php?c=UserAccount&a=loginOauth";
        Constant.NICKNAME = nickname;
        Constant.HEADICON = avatar;
        Constant.SEX = sex;
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("openid", openID)
                .add("type", type)
                .add("nickname", nickname)
                .add("avatar", avatar)
                .add("sex", sex)
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String token = jsonObject.getString("token");

                        SPreference.saveInfo(LoginActivity.this, "", token);
                        LoginActivity.this.runOnUiThread(new Runnable() {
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
        });
    }

    /**
     * Handles only success, by passing the result object to initOpenIdAndToken; errors and cancel
     * are ignored.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            initOpenIdAndToken(o);
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * The result must carry openid, access_token and expires_in; they are set on mTencent before
     * getUserInfo, because UserInfo is built from mTencent's token. A missing key stops the flow
     * with only a stack trace.
     */
    private void initOpenIdAndToken(Object values) {
        JSONObject object = (JSONObject) values;
        try {
            String openID = object.getString("openid");
            String access_token = object.getString("access_token");
            String expires_in = object.getString("expires_in");
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(access_token, expires_in);
            getUserInfo(openID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the saved name and password each time the screen resumes, so text typed before
     * leaving is replaced; after an unchecked login both come back as "".
     */
    @Override
    protected void onResume() {
        super.onResume();
        etUserName.setText(mSpUtils.getString("userName"));
        etPass.setText(mSpUtils.getString("psw"));
        etUserName.setSelection(etUserName.getText().toString().length());
    }

    /**
     * Sends a WeChat authorization request asking for the snsapi_userinfo scope; without the
     * WeChat client installed it shows a toast and returns.
     */
    private void wxLogin() {
        if (!ApplicationApp.api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        ApplicationApp.api.sendReq(req);
    }

    /**
     * A new SsoHandler is created on every tap, and its result goes to a new SelfWbAuthListener.
     */
    private void loginToSina() {
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }


    /**
     * 账号登陆的接⼝
     */
    private void doLogin() {
        // Posts name and pass to the login endpoint; the progress dialog is closed on both failure
        // and response.
        final String url = Constant.baseUrl + "/app.php?c=UserAccount&a=login";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "登录中...");

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("account", name)
                .add("pwd", pass)
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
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
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    final JSONObject object = new JSONObject(json);
                    final String code = object.getString("code");
                    final String msg = object.getString("msg");
                    // Only code "0" counts as success; any other code shows the server's msg, and
                    // a body without code or msg shows the generic failure toast.
                    if (code.equals("0")) {
                        SPUtils.getInstance().getString("jiazhang", "0");
                        // The uid and token come from the top level of the response here, not from
                        // a "data" object as in the OAuth calls.
                        SPUtils.getInstance().put("uid", object.getString("uid"));
                        token = object.getString("token");

                        SPreference.saveInfo(mContext, name, token);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With the box checked, the current name and password are saved
                                // for the next launch; unchecked, the flag is saved as false and
                                // both are cleared to "".
                                mIsChecked = checkbox.isChecked();
//                                登陆成功
                                if (mIsChecked) {
                                    //获取选中 CheckBox 的勾选状态
                                    mSpUtils.put("isChecked", mIsChecked);
                                    //获取输入框内容
                                    if (etUserName.getText() != null) {
                                        mSpUtils.put("userName", etUserName.getText().toString());
                                        if (etPass.getText() != null) {
                                            mSpUtils.put("psw", etPass.getText().toString());
                                        }
                                    }
                                } else {
                                    //存储为默认值
                                    mSpUtils.put("isChecked", mIsChecked);
                                    mSpUtils.put("userName", "");
                                    mSpUtils.put("psw", "");
                                }
                                // Every successful login adds a history row stamped with the
                                // current time in milliseconds, so the dropdown sorts it first.
                                HistoryInfo info = new HistoryInfo(etUserName.getText().toString(), etPass.getText().toString(), new Date().getTime());
                                accountDao.insert(info);
                                LoginActivity.this.finish();
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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

    /**
     * Copies only non-empty field text, so an empty field keeps the value from an earlier call;
     * onClick checks for empty fields before calling this.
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
        // Forwards the result to the QQ SDK so it can call mListener when QQ authorization
        // returns.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }
}
