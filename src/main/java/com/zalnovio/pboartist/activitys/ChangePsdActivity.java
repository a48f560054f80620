/*
 * Reads the three password fields when OK is tapped, stops with a toast if any is empty, and
 * otherwise posts them with the stored token through RequestApi. The parent flag read from SPUtils
 * picks the endpoint. The same flag is also passed to ForgetPsdActivity.loginIntent when the
 * server reports that the session has expired. A successful response shows the server's message
 * and closes the screen.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
 * 修改密码: old password and the new one twice. Parents (SP jiazhang "1") use changePsd2.
 */
public class ChangePsdActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_oldPsd)
    EditText etOldPsd;
    @BindView(R.id.et_newPsd)
    EditText etNewPsd;
    @BindView(R.id.et_rePsd)
    EditText etRePsd;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, so it is already set whenever the base
        // class's onCreate reads contentViewId.
        contentViewId = R.layout.activity_change_psd;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                String oldPsd = etOldPsd.getText().toString();
                String newPsd = etNewPsd.getText().toString();
                String rePsd = etRePsd.getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty; breaking out of the switch
                // here means no request is sent.
                if (TextUtils.isEmpty(oldPsd) || TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(rePsd)) {
                    ToastUtil.showToast("请输入完整信息");
                    break;
                }
                // A missing key falls back to "0", so only an explicit "1" counts as a parent. The
                // value is final so the anonymous callback can read it later.
                final boolean parent = "1".equals(SPUtils.getInstance().getString("jiazhang", "0"));
                String token = SPreference.getStoreInfo(mContext).get("token");
                ResponseCallBack<String> callBack = new ResponseCallBack<String>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        ToastUtil.showToast(bean.msg);
                        finish();
                    }

                    @Override
                    public void ReLoginResponse() {
                        super.ReLoginResponse();
                        ToastUtil.showToast("身份失效，请重新登录");
                        // The login intent gets the same parent flag that chose the endpoint.
                        startActivity(ForgetPsdActivity.loginIntent(mContext, parent));
                    }
                };
                if (parent) {
                    RequestApi.changePsd2(token, oldPsd, newPsd, rePsd, callBack);
                } else {
                    RequestApi.changePsd(token, oldPsd, newPsd, rePsd, callBack);
                }
                break;
        }
    }
}
