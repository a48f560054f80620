/*
 * Robolectric shadow for PayTask, enabled per test through @Config, that gives every payV2 call
 * the same fixed answer whatever order it gets.
 */
package com.zalnovio.pboartist.videos;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Tests only: the payment service answering paid ("9000"), which the app's stand-in never does. */
@Implements(PayTask.class)
public class PaidPayTask {

    /**
     * Replaces the constructor body, so building a PayTask runs none of the SDK's own setup.
     */
    @Implementation
    protected void __constructor__(Activity activity) {
    }

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        return answer;
    }
}
