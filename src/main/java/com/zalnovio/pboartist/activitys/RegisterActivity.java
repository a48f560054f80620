/*
 * Creates an account in two steps on one screen. A button sends an SMS code to the entered phone,
 * and the register button checks the inputs and posts phone, code and password. The post is made
 * directly with OkHttp rather than through RequestApi, so the JSON reply with code, msg and data
 * is parsed here. On code "0" the uid, token and phone are stored and the screen closes; any other
 * code shows the server's msg.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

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
 * 注册: an SMS code (Sms&sendUserRegister) to the phone, then UserAccount&register with phone, code
 * and password. A new account is logged in at once, as the account login does.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_rePsd)
    EditText etRePsd;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_register;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_back, R.id.tv_sendCode, R.id.btn_register})
    public void onClick(View view) {
        // Read and trimmed for every button, since both the code request and registration need it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                // Back returns to the login screen and closes this one.
                startActivity(ForgetPsdActivity.loginIntent(mContext, false));
                finish();
                break;
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else {
                    // The callback comes from ForgetPsdActivity.codeCallBack, which is given
                    // tvSendCode.
                    RequestApi.getRegisterCode(phone, ForgetPsdActivity.codeCallBack(mContext, tvSendCode));
                }
                break;
            case R.id.btn_register:
                String code = etCode.getText().toString().trim();
                // Unlike phone and code, the password is not trimmed, so spaces count: "abc " and
                // "abc" fail the match below.
                String psd = etPsd.getText().toString();
                // All four inputs must be non-empty before the two passwords are compared.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psd)
                        || TextUtils.isEmpty(etRePsd.getText())) {
                    ToastUtil.showToast("请输入完整信息");
                } else if (!psd.equals(etRePsd.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    doRegister(phone, code, psd);
                }
                break;
        }
    }

    private void doRegister(final String phone, String code, String psd) {
        // The dialog stays up until one of the two callbacks dismisses it.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "注册中...");
        FormBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("code", code)
                .add("pwd", psd)
                .build();
        // A new OkHttpClient is built for each registration. enqueue runs the call off the main
        // thread and delivers both callbacks on an OkHttp worker thread.
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=UserAccount&a=register").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                ToastUtil.showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; it is read before the dialog is dismissed.
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    // getString and getJSONObject throw JSONException when a key is missing. A
                    // reply lacking msg or code, or on success lacking data or its uid or token,
                    // therefore ends in the catch with the dialog closed and no message shown.
                    final String msg = object.getString("msg");
                    if ("0".equals(object.getString("code"))) {
                        JSONObject data = object.getJSONObject("data");
                        // The "jiazhang" value and the uid go to SPUtils' default store, while the
                        // phone and token go through SPreference.saveInfo.
                        SPUtils.getInstance().put("jiazhang", "0");
                        SPUtils.getInstance().put("uid", data.getString("uid"));
                        SPreference.saveInfo(mContext, phone, data.getString("token"));
                        // The toast and finish are posted to the main thread because this callback
                        // runs on an OkHttp thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(msg);
                                finish();
                            }
                        });
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
