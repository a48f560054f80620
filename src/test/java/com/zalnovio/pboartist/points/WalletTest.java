/*
 * Opens the wallet from the home menu and checks what it shows for a member and for a guest. For
 * student2, the points, study days and an end-of-day expiry come from the server. The 充值 button
 * starts the pay screen for a result with request code Constant.MyWalletActivity, and that intent
 * is then used to build the pay screen. For a guest, the test waits for the single user-info
 * request and expects an empty points field.
 */
package com.zalnovio.pboartist.points;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MyWalletActivity;
import com.zalnovio.pboartist.activitys.PayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet from the home menu: points, study days, expiry; 充值 opens the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    public void walletShowsMembershipAndRechargeOpensPay() throws Exception {
        login("student2");
        MyWalletActivity wallet = next(home("我的钱包"), MyWalletActivity.class);
        shows(wallet.findViewById(R.id.tv_point), "60");
        shows(wallet.findViewById(R.id.tv_djs), "180");
        String expiry = text(wallet.findViewById(R.id.tv_dqsj));
        // The date itself varies, so only its shape is matched: a yyyy-MM-dd date followed by
        // 23:59:59.
        assertTrue(expiry, expiry.trim().matches("\\d{4}-\\d\\d-\\d\\d 23:59:59"));
        tap(wallet, R.id.tv_cz);
        // Recharge is started for a result, so it is read from the for-result queue rather than
        // getNextStartedActivity.
        ShadowActivity.IntentForResult recharge = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(Constant.MyWalletActivity, recharge.requestCode);
        assertEquals(PayActivity.class.getName(), recharge.intent.getComponent().getClassName());
        shows(start(PayActivity.class, recharge.intent), "VIP会员");
    }

    @Test
    public void aGuestsWalletShowsNothingOfAnAccount() throws Exception {
        MyWalletActivity wallet = next(home("我的钱包"), MyWalletActivity.class);
        // Waiting for one answered getUserMsg makes sure the blank field reflects the answer and
        // not a screen still loading.
        ServerStandIn.untilAnswered("User", "getUserMsg", 1);
        assertEquals("", text(wallet.findViewById(R.id.tv_point)).trim());
    }
}
