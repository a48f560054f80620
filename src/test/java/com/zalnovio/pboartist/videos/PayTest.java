/*
 * A single Robolectric test: a logged-in student opens PayActivity, which shows zero remaining
 * study days, taps pay with PaidPayTask installed, and expects the 支付成功 toast, a finishing screen
 * and RESULT_OK.
 */
package com.zalnovio.pboartist.videos;

import android.app.Activity;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.PayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Only a paid answer of the payment service ends the pay screen with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidOrderEndsWithOk() throws Exception {
        login("student");
        PayActivity pay = start(PayActivity.class);
        shows(pay, "剩余学习天数：0");
        tap(pay, R.id.btn_pay);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
