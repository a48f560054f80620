/*
 * Runs the app's login flows against a fresh server process per test: account login from the 我的
 * tab with its remembered history, parent login, QQ sign-in that first binds a phone, and Weibo
 * sign-in. Screens are driven with the AccountSupport helpers. ServerStandIn.until waits for each
 * login screen to finish before the stored account data and the 我的 screen are checked. The idle
 * after each test runs work still posted to the main thread before the server rule shuts its
 * process down.
 */
package com.zalnovio.pboartist.activitys;

import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.utils.SPreference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.activitys.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account login, parent login, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the token that SPreference stored for the app, which the QQ test requires to be
     * non-empty after logging in.
     */
    private static String token() {
        return SPreference.getStoreInfo(RuntimeEnvironment.getApplication()).get("token");
    }

    /** 我的 without a login asks to log in; the login is remembered and 我的 then shows the user. */
    @Test
    public void accountLoginFromTheMyTab() throws Exception {
        tap(start(MainActivity.class), R.id.ll_my);
        next(MyActivity.class);
        // Confirms the login dialog that MyActivity shows when no one is logged in.
        tap(loginDialogOk());
        LoginActivity login = next(LoginActivity.class);
        assertEquals("MainActivity", nextName());
        type(login, R.id.et_userName, "teacher");
        type(login, R.id.et_pass, "123456");
        // Checking the box keeps this login, password included, for the history drop-down tested
        // below.
        login.checkbox.setChecked(true);
        tap(login, R.id.btn_login);
        // The login screen finishing marks a successful reply; the toast and the stored user name
        // are checked after that.
        ServerStandIn.until(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("teacher", SPUtils.getInstance().getString("userName"));

        MyActivity my = start(MyActivity.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        assertEquals("李老师", text(my, R.id.tv_nickName));
        assertEquals("老师", text(my, R.id.tv_identity));
        assertEquals("普通会员", text(my, R.id.tv_vip));
        // The teacher section is visible for this teacher account.
        assertEquals(View.VISIBLE, my.llTeacher.getVisibility());

        // the next login offers this one from the history drop-down, password included
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.et_userName, "");
        type(again, R.id.et_pass, "");
        // Focusing the emptied user name field opens the history popup, whose list must hold
        // exactly the one remembered login.
        again.etUserName.requestFocus();
        ListView history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(1, history.getAdapter().getCount());
        // Picking that entry fills both the user name and the password fields.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("teacher", text(again, R.id.et_userName));
        assertEquals("123456", text(again, R.id.et_pass));
    }

    /** The parent login from the account login screen; 我的 becomes the parent's. */
    @Test
    public void parentLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.txt_jiazhang);
        LoginActivity2 parent = next(LoginActivity2.class);
        type(parent, R.id.et_userName_stu, "student");
        type(parent, R.id.et_userName, "13900000006");
        type(parent, R.id.et_pass, "123456");
        tap(parent, R.id.btn_login);
        ServerStandIn.until(parent::isFinishing);
        // After a parent login the stored flag jiazhang is 1, and the 我的 tab then opens
        // MyActivity2 rather than MyActivity.
        assertEquals("1", SPUtils.getInstance().getString("jiazhang"));

        tap(start(MainActivity.class), R.id.ll_my);
        MyActivity2 my = next(MyActivity2.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        assertEquals("赵大海", text(my, R.id.tv_nickName));
        assertEquals("家长", text(my, R.id.spinner_te));
    }

    /** QQ sign-in of an unknown QQ binds a phone, then logs straight in; WeChat is not installed. */
    @Test
    public void qqSignInBindsAPhoneThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.ll_wechat);
        // WeChat is not installed here, so that tap only shows a toast.
        assertEquals("您还没有安装微信客户端", toast());

        tap(login, R.id.ll_qq);
        // For an unknown QQ account the login screen finishes and the phone binding screen opens
        // next.
        ServerStandIn.until(login::isFinishing);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13800000008");
        tap(bind, R.id.tv_sendCode);
        // The code is taken from the server's log of the SMS it sent to this number.
        type(bind, R.id.et_code, server.smsCode("13800000008"));
        tap(bind, R.id.btn_bind);
        ServerStandIn.until(bind::isFinishing);

        // signed out, 我的 asks to log in again: the QQ sign-in now logs straight in and shows 我的
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), "", "");
        start(MyActivity.class);
        tap(loginDialogOk());
        LoginActivity second = next(LoginActivity.class);
        assertEquals("MainActivity", nextName());
        tap(second, R.id.ll_qq);
        ServerStandIn.until(second::isFinishing);
        assertTrue(!token().isEmpty());
        // This time the login is followed by MyActivity, not by BindPhoneActivity.
        MyActivity shown = next(MyActivity.class);
        ServerStandIn.until(() -> text(shown, R.id.tv_nickName).length() > 0);
        assertEquals("小刚", text(shown, R.id.tv_nickName));
    }

    /** Weibo sign-in of a bound Weibo account logs in. */
    @Test
    public void weiboSignIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.ll_sina);
        // The Weibo account is already bound in the server data, so the screen finishing completes
        // the sign-in.
        ServerStandIn.until(login::isFinishing);
        MyActivity my = start(MyActivity.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        assertEquals("小红", text(my, R.id.tv_nickName));
        // The VIP label comes from the account's data on the server.
        assertEquals("VIP会员", text(my, R.id.tv_vip));
    }
}
