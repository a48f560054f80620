/*
 * Shows the member's status and points and runs the purchase. onCreate first sets a canceled
 * result. It then requests the user info and fills four text views when the reply arrives; a
 * rejected token opens the login screen instead. The pay button calls the payment SDK, and only on
 * the paid status does it switch the result to RESULT_OK and finish. Every other way out keeps the
 * canceled result.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.StrUtils;
import com.zalnovio.pboartist.utils.ToastUtil;

/**
 * 会员充值: the user's membership (User&getUserMsg: group_id, remaining study days, expiry, points)
 * and the purchase through the payment service (PayTask). Only a paid answer ("9000") ends with
 * RESULT_OK; otherwise nothing changes and the caller gets RESULT_CANCELED.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_pay;
        super.onCreate(savedInstanceState);
        // Set before anything else, so leaving by the back view, the system back key or after a
        // failed payment needs no further setResult.
        setResult(RESULT_CANCELED);
        RequestApi.getMyInfo(SPreference.getStoreInfo(mContext).get("token"), new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                MyInfo m = bean.data.user_msg;
                // Only group_id "1" shows the ordinary-member label; any other value, null
                // included, shows the VIP label.
                tvVip.setText("1".equals(m.group_id) ? "普通会员" : "VIP会员");
                tvDays.setText("剩余学习天数：" + StrUtils.toStr(m.remaining_study_days));
                tvTime.setText("到期时间：" + StrUtils.toStr(m.study_expiration_time));
                tvPoint.setText("积分：" + StrUtils.toStr(m.point));
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                ToastUtil.showToast("身份失效，请重新登录");
                startActivity(ForgetPsdActivity.loginIntent(mContext, false));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_pay:
                // payV2 returns the result as a map. Putting the constant first in the comparison
                // means a missing resultStatus counts as unpaid instead of throwing.
                if ("9000".equals(new PayTask(this).payV2("subject=会员充值", true).get("resultStatus"))) {
                    ToastUtil.showToast("支付成功");
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The activity stays open for another try, and the canceled result from
                    // onCreate still stands.
                    ToastUtil.showToast("支付服务暂不可用，订单未支付");
                }
                break;
        }
    }
}
