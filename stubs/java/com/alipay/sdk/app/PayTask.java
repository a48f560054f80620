/*
 * Stand-in for the Alipay app-payment SDK's PayTask (com.alipay.sdk.app). No payment service can
 * be had here, so nothing is ever paid: payV2 takes the order and answers as the service does when
 * the cashier is left without paying, resultStatus "6001". Only "9000" means paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The payment of an order: resultStatus, memo and result, as the service answers. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "支付未完成");
        answer.put("result", "");
        return answer;
    }
}
