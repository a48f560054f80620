/*
 * Robolectric tests that walk each account job end to end: registering, resetting or changing a
 * password, binding or changing a phone, logging out, editing personal data and identity, and the
 * settings links. Each test drives the screens through AccountSupport helpers and ServerStandIn.
 * It then checks the result twice: once on screen, usually through a freshly started activity, and
 * once by a direct server post, such as a login with the new credentials. server.smsCode supplies
 * the SMS codes, and only after tv_sendCode has been tapped.
 */
package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.Intent;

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

/** Register, password and phone, log out, personal data, identity, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit makes a new instance per test method, so each test runs with its own ServerStandIn
     * rule.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs main-looper work still queued from the last tap before the test ends.
        shadowOf(getMainLooper()).idle();
    }

    private static String token() {
        // Reads the token that logIn or the login screens saved in the SPreference store. After a
        // logout it is the empty string.
        return SPreference.getStoreInfo(RuntimeEnvironment.getApplication()).get("token");
    }

    private static String nickNameOnMy() throws Exception {
        // Opens a new 我的 and waits until the nickname has loaded, so the returned name is the one
        // the server gives the logged-in account.
        MyActivity my = start(MyActivity.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        return text(my, R.id.tv_nickName);
    }

    /** Register with an SMS code; the new account is logged in. */
    @Test
    public void register() throws Exception {
        tap(start(LoginActivity.class), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, "13700000001");
        tap(register, R.id.tv_sendCode);
        // The code is read only after tv_sendCode has been tapped, since that tap makes the server
        // issue it.
        type(register, R.id.et_code, server.smsCode("13700000001"));
        type(register, R.id.et_psd, "abc123");
        type(register, R.id.et_rePsd, "abc123");
        tap(register, R.id.btn_register);
        ServerStandIn.until(register::isFinishing);
        // Registering logs the new account in: 我的 shows the server's nickname for it without any
        // login step.
        assertEquals("用户0001", nickNameOnMy());
        // A login through UserAccount with the new phone and password returns code 0, proving the
        // account exists on the server.
        assertEquals(0, post("UserAccount", "login", "account", "13700000001", "pwd", "abc123").getInt("code"));
    }

    /** Forgotten password reset with an SMS code, then the login with the new one. */
    @Test
    public void forgottenPassword() throws Exception {
        tap(start(LoginActivity.class), R.id.tv_forgetPsd);
        ForgetPsdActivity forget = next(ForgetPsdActivity.class);
        type(forget, R.id.et_phone, "13800000009");
        tap(forget, R.id.tv_sendCode);
        type(forget, R.id.et_code, server.smsCode("13800000009"));
        type(forget, R.id.et_newPsd, "654321");
        type(forget, R.id.et_rePsd, "654321");
        tap(forget, R.id.btn_find);
        ServerStandIn.until(forget::isFinishing);
        // The confirmation toast comes while the reset screen finishes. The next started screen is
        // LoginActivity.
        assertEquals("密码已重置", toast());
        LoginActivity login = next(LoginActivity.class);
        // The reset number belongs to student4, so the account login with 654321 succeeds and 我的
        // shows its nickname.
        type(login, R.id.et_userName, "student4");
        type(login, R.id.et_pass, "654321");
        tap(login, R.id.btn_login);
        ServerStandIn.until(login::isFinishing);
        assertEquals("小丽", nickNameOnMy());
    }

    /** A parent with no phone binds one after logging in. */
    @Test
    public void parentBindsAPhone() throws Exception {
        LoginActivity2 login = start(LoginActivity2.class);
        type(login, R.id.et_userName_stu, "student2");
        type(login, R.id.et_userName, "parent2");
        type(login, R.id.et_pass, "123456");
        tap(login, R.id.btn_login);
        ServerStandIn.until(() -> "请先绑定手机号".equals(toast()));
        // peekNextStartedActivity leaves the intent queued, so next can still take it. The peeked
        // intent is kept to deliver the bind result back at the end.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13900000007");
        tap(bind, R.id.tv_sendCode);
        type(bind, R.id.et_code, server.smsCode("13900000007"));
        tap(bind, R.id.btn_bind);
        ServerStandIn.until(bind::isFinishing);
        // The bind screen ends with RESULT_OK. Handing that result to the login screen through
        // receiveResult makes it finish.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // The server's isBandingPhone, asked with the token the parent login saved, now answers
        // "Y".
        assertEquals("Y", post("UserParent", "isBandingPhone", "token", token()).getJSONObject("data").getString("is_banding"));
    }

    /** 设置 - change the bound phone with an SMS code; settings and the login take the new one. */
    @Test
    public void changePhone() throws Exception {
        logIn("student3", "123456");
        tap(start(SettingActivity.class), R.id.ll_phone);
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13700000002");
        tap(change, R.id.tv_sendCode);
        type(change, R.id.et_code, server.smsCode("13700000002"));
        tap(change, R.id.btn_ok);
        ServerStandIn.until(change::isFinishing);
        assertEquals("手机号已更换", toast());
        // A freshly started settings screen shows the new number.
        assertEquals("13700000002", text(start(SettingActivity.class), R.id.tv_phone));
        // A login with the new phone and the unchanged password returns code 0.
        assertEquals(0, post("UserAccount", "login", "account", "13700000002", "pwd", "123456").getInt("code"));
    }

    /** 设置 - change the password. */
    @Test
    public void changePassword() throws Exception {
        logIn("student4", "123456");
        tap(start(SettingActivity.class), R.id.ll_changePsd);
        ChangePsdActivity change = next(ChangePsdActivity.class);
        type(change, R.id.et_oldPsd, "123456");
        type(change, R.id.et_newPsd, "abcdef");
        type(change, R.id.et_rePsd, "abcdef");
        tap(change, R.id.btn_ok);
        ServerStandIn.until(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // Only the new password is tried on the server, and it returns code 0.
        assertEquals(0, post("UserAccount", "login", "account", "student4", "pwd", "abcdef").getInt("code"));
    }

    /** 我的 - 设置 - 退出登录: the token is gone and the app shows the home tab and the login screen. */
    @Test
    public void logOut() throws Exception {
        // The old token is kept so the server can be asked about it after the logout.
        String old = logIn("teacher", "123456");
        MyActivity my = start(MyActivity.class);
        tap(my, R.id.ll_setting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.ll_outLogin);
        ServerStandIn.until(setting::isFinishing);
        // Logging out clears the stored token to "" and finishes 我的. It starts LoginActivity and
        // then MainActivity, in that order.
        assertEquals("", token());
        assertTrue(my.isFinishing());
        assertEquals("LoginActivity", nextName());
        assertEquals("MainActivity", nextName());
        // The server answers the old token with 105, the same code the stale-token test relies on.
        assertEquals(105, post("User", "getUserMsg", "token", old).getInt("code"));
    }

    /** 我的 - the avatar opens 个人资料; the new nickname shows on 我的. */
    @Test
    public void editPersonalData() throws Exception {
        logIn("student", "123456");
        tap(start(MyActivity.class), R.id.iv_icon);
        MyResourceActivity data = next(MyResourceActivity.class);
        // The new nickname is typed only after the form has loaded the current one.
        ServerStandIn.until(() -> text(data, R.id.et_nickname).length() > 0);
        type(data, R.id.et_nickname, "明明");
        tap(data, R.id.btn_save);
        ServerStandIn.until(data::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("明明", nickNameOnMy());
    }

    /** 我的 - 身份认证 shows the school and keeps the identity data. */
    @Test
    public void identity() throws Exception {
        logIn("student", "123456");
        MyActivity my = start(MyActivity.class);
        // tv_identity is tapped only once it reads 学生, that is, after the user data has loaded.
        ServerStandIn.until(() -> text(my, R.id.tv_identity).equals("学生"));
        tap(my, R.id.tv_identity);
        IdentityActivity identity = next(IdentityActivity.class);
        // The wait is for the full-width colon, which appears only once the studio name has been
        // filled into tv_studio.
        ServerStandIn.until(() -> text(identity, R.id.tv_studio).contains("："));
        assertEquals("所在学校：青禾画室", text(identity, R.id.tv_studio));
        type(identity, R.id.et_school, "第一中学");
        tap(identity, R.id.btn_save);
        ServerStandIn.until(identity::isFinishing);
        // A second IdentityActivity loads from the server, so its et_school shows the value the
        // save stored there.
        IdentityActivity again = start(IdentityActivity.class);
        ServerStandIn.until(() -> text(again, R.id.et_school).length() > 0);
        assertEquals("第一中学", text(again, R.id.et_school));
    }

    /** 设置 - user agreement, privacy policy, about us, clearing the cache, checking for an update. */
    @Test
    public void settings() throws Exception {
        logIn("teacher", "123456");
        SettingActivity setting = start(SettingActivity.class);
        // tv_phone shows the saved account text "teacher".
        assertEquals("teacher", text(setting, R.id.tv_phone));
        // The agreement, privacy and about links each start a new screen, which next takes in the
        // order of the taps. Each is checked only after its content has loaded.
        tap(setting, R.id.txt_one);
        NewsDetailActivity agreement = next(NewsDetailActivity.class);
        ServerStandIn.until(() -> text(agreement, R.id.tv_content).length() > 0);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        tap(setting, R.id.txt_two);
        NewsDetailActivity privacy = next(NewsDetailActivity.class);
        ServerStandIn.until(() -> text(privacy, R.id.tv_content).contains("第三方"));
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        tap(setting, R.id.ll_sboutUs);
        AboutUsActivity about = next(AboutUsActivity.class);
        ServerStandIn.until(() -> text(about, R.id.tv_content).contains("青禾画室"));

        // Both the cache clearing and the update check report through toasts, so both are waited
        // for.
        tap(setting, R.id.ll_clearCache);
        ServerStandIn.until(() -> "==清理完成==".equals(toast()));
        tap(setting, R.id.tv_phone2);
        ServerStandIn.until(() -> "已经是最新版".equals(toast()));
    }
}
