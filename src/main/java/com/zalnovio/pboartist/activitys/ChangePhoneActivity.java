/*
 * Runs one of two API pairs chosen once in onCreate from the type extra: a code request and a
 * change request for the parent account, or the same pair for the regular one. Both pairs use the
 * token read at start. On success, the new number is written to the same store the current number
 * was read from, so the screen shows it next time. A lost session shows a notice and opens the
 * matching login screen.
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
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

/**
 * 更换手机号: an SMS code to the new phone, then the change. Extra type "1" is the parent account,
 * which uses the parent ("2") API methods.
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * True when the type extra is "1". It selects the parent API methods and the jiazhangphone
     * store.
     */
    boolean parent;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_change_phone;
        super.onCreate(savedInstanceState);
        parent = "1".equals(getIntent().getStringExtra("type"));
        // Read once at start and sent with the change; for a regular account it is saved back
        // unchanged together with the new phone.
        token = SPreference.getStoreInfo(mContext).get("token");
        tvPhone.setText("当前手机号：" + (parent ? SPUtils.getInstance().getString("jiazhangphone")
                : SPreference.getStoreInfo(mContext).get("phone")));
    }

    @OnClick({R.id.ll_back, R.id.tv_sendCode, R.id.btn_ok})
    public void onClick(View view) {
        // Read for every button, back included; only the two request branches use the values.
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sendCode:
                // The code request sends only the phone; the code field is not checked here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else if (parent) {
                    RequestApi.getChangePhoneCode2(phone, ForgetPsdActivity.codeCallBack(mContext, tvSendCode));
                } else {
                    RequestApi.getChangePhoneCode(phone, ForgetPsdActivity.codeCallBack(mContext, tvSendCode));
                }
                break;
            case R.id.btn_ok:
                // This break leaves the switch, so no request is sent unless both values are
                // present.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入完整信息");
                    break;
                }
                ResponseCallBack<String> callBack = new ResponseCallBack<String>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        // Example: with type "1", the new number goes to jiazhangphone, which
                        // onCreate reads for display. Otherwise saveInfo stores it with the old
                        // token.
                        if (parent) {
                            SPUtils.getInstance().put("jiazhangphone", phone);
                        } else {
                            SPreference.saveInfo(mContext, phone, token);
                        }
                        ToastUtil.showToast(bean.msg);
                        finish();
                    }

                    @Override
                    public void ReLoginResponse() {
                        super.ReLoginResponse();
                        ToastUtil.showToast("身份失效，请重新登录");
                        // This screen stays open beneath the login screen.
                        startActivity(ForgetPsdActivity.loginIntent(mContext, parent));
                    }
                };
                if (parent) {
                    RequestApi.changePhone2(token, phone, code, callBack);
                } else {
                    RequestApi.changePhone(token, phone, code, callBack);
                }
                break;
        }
    }
}
