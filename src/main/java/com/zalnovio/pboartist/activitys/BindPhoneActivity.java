/*
 * Reads a phone and a code and follows one of two routes, chosen once in onCreate from the stored
 * jiazhang flag. The parent route asks for a change-phone code and changes the phone through
 * RequestApi. The other asks for a register code and posts the sign-in details with OkHttp. Both
 * routes end in bound, which toasts the server's message, sets RESULT_OK and closes. The OkHttp
 * reply is parsed on a worker thread, the uid and login are saved there, and only the call to
 * bound is posted to the main thread.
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
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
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
 * 绑定手机号. A parent (SP jiazhang "1") binds the phone to the logged-in parent account
 * (UserParent&changeBandingPhone). After a third-party sign-in with no account yet, the phone and
 * its register code go with Constant.OPENIID/TYPE/NICKNAME/HEADICON/SEX to UserAccount&loginOauth,
 * which logs in. Either way the screen ends with RESULT_OK.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * True for the parent route; set once in onCreate and fixed for the screen's lifetime.
     */
    boolean parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_bind_phone;
        super.onCreate(savedInstanceState);
        // Any value but "1", including a missing flag (default "0"), selects the sign-in route.
        parent = "1".equals(SPUtils.getInstance().getString("jiazhang", "0"));
    }

    @OnClick({R.id.ll_back, R.id.tv_sendCode, R.id.btn_bind})
    public void onClick(View view) {
        // Both fields are read on every click, including back, where they go unused.
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else if (parent) {
                    // Both code requests get a callback built by ForgetPsdActivity around
                    // tvSendCode; only the RequestApi call differs by route.
                    RequestApi.getChangePhoneCode2(phone, ForgetPsdActivity.codeCallBack(mContext, tvSendCode));
                } else {
                    RequestApi.getRegisterCode(phone, ForgetPsdActivity.codeCallBack(mContext, tvSendCode));
                }
                break;
            case R.id.btn_bind:
                // Both fields must be non-empty after trimming; the code is not checked locally
                // beyond that.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入完整信息");
                } else if (parent) {
                    final String token = SPreference.getStoreInfo(mContext).get("token");
                    RequestApi.changePhone2(token, phone, code, new ResponseCallBack<String>(mContext) {
                        @Override
                        public void onObjectResponse(BaseResponseBean<String> bean) {
                            super.onObjectResponse(bean);
                            // The new phone is stored under jiazhangphone before bound closes the
                            // screen.
                            SPUtils.getInstance().put("jiazhangphone", phone);
                            bound(bean.msg);
                        }
                    });
                } else {
                    bindOauth(phone, code);
                }
                break;
        }
    }

    private void bound(String msg) {
        ToastUtil.showToast(msg);
        setResult(RESULT_OK);
        finish();
    }

    private void bindOauth(final String phone, String code) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "绑定中...");
        // Sign-in details come from the static Constant fields set by the earlier third-party
        // sign-in; FormBody.Builder.add throws if any of them is null.
        FormBody body = new FormBody.Builder()
                .add("openid", Constant.OPENIID)
                .add("type", Constant.TYPE)
                .add("nickname", Constant.NICKNAME)
                .add("avatar", Constant.HEADICON)
                .add("sex", Constant.SEX)
                .add("phone", phone)
                .add("code", code)
                .build();
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=UserAccount&a=loginOauth").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only dismisses the dialog and logs; no message is shown and the
                // screen stays open.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp worker thread, since reading it is blocking I/O.
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    final String msg = object.getString("msg");
                    // code is compared as a string, so a numeric 0 in the JSON also counts as
                    // success.
                    if ("0".equals(object.getString("code"))) {
                        JSONObject data = object.getJSONObject("data");
                        // uid and the login (phone plus token) are saved before bound runs, so
                        // they are stored by the time RESULT_OK is delivered.
                        SPUtils.getInstance().put("uid", data.getString("uid"));
                        SPreference.saveInfo(mContext, phone, data.getString("token"));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bound(msg);
                            }
                        });
                    } else {
                        // On a non-zero code the message is toasted and the screen stays open for
                        // another try.
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
