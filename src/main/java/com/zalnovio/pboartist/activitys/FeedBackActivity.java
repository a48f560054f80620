/*
 * Collects a name, a phone number and feedback text, refuses to send unless all three are filled,
 * and posts them with the stored login token. A reply shows the server's message and opens
 * MyActivity; when the callback reports that login must be redone, LoginActivity is opened
 * instead.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;

import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Filled by getEtValue from the input fields. Each is null unless its field was non-empty
     * at the last read.
     */
    String name;
    String phone;
    String feedback;
    /**
     * Read once in onCreate from the stored user info and sent with every feedback request.
     */
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_feedback;
        super.onCreate(savedInstanceState);
        Map<String, String> userInfo = SPreference.getStoreInfo(mContext);
        token = userInfo.get("token");
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                getEtValue();
                // getEtValue must run first, because this check reads the fields it sets; an empty
                // box leaves its field null, which isEmpty treats as missing.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(feedback) || TextUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    doFeedBack();
                }
                break;
        }
    }

    private void getEtValue() {
        // Resetting all three first stops a value read on an earlier tap from surviving once its
        // box has been emptied.
        feedback = name = phone = null;
        if (!TextUtils.isEmpty(etFeedback.getText())) {
            feedback = etFeedback.getText().toString();
        }
        if (!TextUtils.isEmpty(etName.getText())) {
            name = etName.getText().toString();
        }

        if (!TextUtils.isEmpty(etPhone.getText())) {
            phone = etPhone.getText().toString();
        }
    }

    private void doFeedBack() {

        // name, phone and feedback are all non-empty here, because onClick calls this only after
        // its check passes.
        RequestApi.feedback(token, name, phone, feedback, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // Runs for any code in the reply: it shows the server message and then opens
                // MyActivity.
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, MyActivity.class);
                startActivity(intent);
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Toast.makeText(mContext, "身份失效，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
