/*
 * Handles the back button, the register link, the SMS code request and the password reset. A
 * parent flag, read once from the intent, picks which RequestApi pair and which login screen are
 * used. Sending a code needs a phone number. Submitting needs all four inputs filled and matching
 * passwords, then calls findBackPsd or findBackPsd2 and returns to login. loginIntent and
 * codeCallBack are static so other screens reuse them.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;

/**
 * 忘记密码: an SMS code to the phone, then a new password. Extra type "1" is the parent account,
 * which uses the parent ("2") API methods.
 */
public class ForgetPsdActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_newPsd)
    EditText etNewPsd;
    @BindView(R.id.et_rePsd)
    EditText etRePsd;
    @BindView(R.id.btn_find)
    Button btnFind;

    /**
     * False unless extra "type" is exactly "1"; a missing extra also gives false.
     */
    boolean parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_forget_psd;
        super.onCreate(savedInstanceState);
        parent = "1".equals(getIntent().getStringExtra("type"));
    }

    @OnClick({R.id.ll_back, R.id.tv_register, R.id.tv_sendCode, R.id.btn_find})
    public void onClick(View view) {
        // The phone is read and trimmed for every click, the back button included.
        final String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                toLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                finish();
                break;
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else if (parent) {
                    RequestApi.getForgetPsdCode2(phone, codeCallBack(mContext, tvSendCode));
                } else {
                    RequestApi.getForgetPsdCode(phone, codeCallBack(mContext, tvSendCode));
                }
                break;
            case R.id.btn_find:
                String code = etCode.getText().toString().trim();
                // The password is not trimmed, unlike the phone and code, so spaces count and must
                // match the re-entry exactly.
                String psd = etNewPsd.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psd)
                        || TextUtils.isEmpty(etRePsd.getText())) {
                    ToastUtil.showToast("请输入完整信息");
                } else if (!psd.equals(etRePsd.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    // Only onObjectResponse is overridden, so only that outcome shows bean.msg and
                    // goes to login.
                    ResponseCallBack<String> callBack = new ResponseCallBack<String>(mContext) {
                        @Override
                        public void onObjectResponse(BaseResponseBean<String> bean) {
                            super.onObjectResponse(bean);
                            ToastUtil.showToast(bean.msg);
                            toLogin();
                        }
                    };
                    if (parent) {
                        RequestApi.findBackPsd2(phone, code, psd, callBack);
                    } else {
                        RequestApi.findBackPsd(phone, code, psd, callBack);
                    }
                }
                break;
        }
    }

    /** The login screen finished itself when it opened this one, so going back reopens it. */
    private void toLogin() {
        startActivity(loginIntent(mContext, parent));
        // Finishing after starting login replaces this screen rather than stacking it.
        finish();
    }

    /** The account (or parent) login screen. */
    static Intent loginIntent(Context context, boolean parent) {
        return new Intent(context, parent ? LoginActivity2.class : LoginActivity.class);
    }

    /**
     * Callback of the SMS code requests (here and in the register, bind and change phone screens):
     * shows the server's message and counts the button down for 60 s.
     */
    static ResponseCallBack<String> codeCallBack(Context context, final TextView tvSendCode) {
        return new ResponseCallBack<String>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                ToastUtil.showToast(bean.msg);
                // Disabled first so no second request is sent during the countdown. onFinish
                // enables it again.
                tvSendCode.setEnabled(false);
                // Counts 60000 ms in 1000 ms ticks. Integer division shows whole seconds left, so
                // 42500 ms left reads 42秒后重发.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvSendCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    }

                    @Override
                    public void onFinish() {
                        tvSendCode.setEnabled(true);
                        tvSendCode.setText("获取验证码");
                    }
                }.start();
            }
        };
    }
}
