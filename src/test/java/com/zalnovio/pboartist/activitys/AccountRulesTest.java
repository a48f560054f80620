/*
 * Robolectric tests of the rules behind the account screens: form checks, server rejections, role
 * panels on 我的, stale tokens, and where each screen goes next. Each test starts screens through
 * AccountSupport, types and taps, then asserts on the last toast, on whether a screen is
 * finishing, or on the next started intent. Log-in state is shared through SPreference and
 * SPUtils, written either by logIn or by the screens themselves, and read back by the screens
 * started later in the same test. The order of the taps therefore matters.
 */
package com.zalnovio.pboartist.activitys;

import android.view.View;
import android.widget.ListPopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks, role gates and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * ServerStandIn rule around it.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs whatever the last step left queued on the main looper, so that work still runs
        // before the next test.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Logs in through the API with password 123456, which stores uid and token. It then opens 我的
     * and returns only once tv_nickName has text, because the role panels asserted afterwards are
     * set from that same user-data load.
     */
    private static MyActivity my(String account) throws Exception {
        logIn(account, "123456");
        MyActivity my = start(MyActivity.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        return my;
    }

    @Test
    public void loginChecks() throws Exception {
        // The empty-form toast is asserted right after the tap because the check is local. The
        // wrong-password toast comes from the server reply and is therefore passed to until.
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.btn_login);
        assertEquals("请输入登录完整信息", toast());
        type(login, R.id.et_userName, "teacher");
        type(login, R.id.et_pass, "wrong");
        tap(login, R.id.btn_login);
        ServerStandIn.until(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        // The parent login needs the student account in et_userName_stu as well as the parent
        // account and password. With only the last two filled, the same incomplete-info toast
        // appears.
        LoginActivity2 parent = start(LoginActivity2.class);
        type(parent, R.id.et_userName, "13900000006");
        type(parent, R.id.et_pass, "123456");
        tap(parent, R.id.btn_login);
        assertEquals("请输入登录完整信息", toast());
        type(parent, R.id.et_userName_stu, "student2");
        tap(parent, R.id.btn_login);
        ServerStandIn.until(() -> "账号或密码错误".equals(toast()));
        assertFalse(parent.isFinishing());
    }

    @Test
    public void smsFormChecks() throws Exception {
        // The steps go from local checks to a server check: no phone for the code, no repeat
        // password, mismatched passwords, then a code that the server rejects. Only that last step
        // waits on until.
        RegisterActivity register = start(RegisterActivity.class);
        tap(register, R.id.tv_sendCode);
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_phone, "13700000003");
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_psd, "abc123");
        tap(register, R.id.btn_register);
        assertEquals("请输入完整信息", toast());
        type(register, R.id.et_rePsd, "abc124");
        tap(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.et_rePsd, "abc123");
        tap(register, R.id.btn_register);
        ServerStandIn.until(() -> "验证码错误或已过期".equals(toast()));

        // Sending a code to an unregistered number fails at the server. The mismatch check that
        // follows is local and fires before any code is checked.
        ForgetPsdActivity forget = start(ForgetPsdActivity.class);
        type(forget, R.id.et_phone, "13700000003");
        tap(forget, R.id.tv_sendCode);
        ServerStandIn.until(() -> "该手机号未注册".equals(toast()));
        type(forget, R.id.et_newPsd, "abc123");
        type(forget, R.id.et_rePsd, "abc124");
        type(forget, R.id.et_code, "000000");
        tap(forget, R.id.btn_find);
        assertEquals("两次输入的密码不一致", toast());

        tap(start(BindPhoneActivity.class), R.id.btn_bind);
        assertEquals("请输入完整信息", toast());

        // ChangePhoneActivity runs as student3, and the server reports 13800000004 as already
        // used.
        logIn("student3", "123456");
        ChangePhoneActivity phone = start(ChangePhoneActivity.class);
        type(phone, R.id.et_phone, "13800000004");
        tap(phone, R.id.tv_sendCode);
        ServerStandIn.until(() -> "该手机号已被使用".equals(toast()));

        ChangePsdActivity psd = start(ChangePsdActivity.class);
        tap(psd, R.id.btn_ok);
        assertEquals("请输入完整信息", toast());
        type(psd, R.id.et_oldPsd, "111111");
        type(psd, R.id.et_newPsd, "abcdef");
        type(psd, R.id.et_rePsd, "abcdef");
        tap(psd, R.id.btn_ok);
        // A wrong old password leaves ChangePsdActivity open instead of finishing it.
        ServerStandIn.until(() -> "原密码错误".equals(toast()));
        assertFalse(psd.isFinishing());
    }

    /** The parent login's 忘记密码 resets the parent's password and goes back to the parent login. */
    @Test
    public void parentForgottenPassword() throws Exception {
        tap(start(LoginActivity2.class), R.id.tv_forgetPsd);
        // next checks that the started intent targets ForgetPsdActivity and builds the screen from
        // that intent, so any extras set by the parent login reach it.
        ForgetPsdActivity forget = next(ForgetPsdActivity.class);
        type(forget, R.id.et_phone, "13900000006");
        tap(forget, R.id.tv_sendCode);
        // smsCode reads the code the server issued for this number, so tv_sendCode must be tapped
        // first.
        type(forget, R.id.et_code, server.smsCode("13900000006"));
        type(forget, R.id.et_newPsd, "654321");
        type(forget, R.id.et_rePsd, "654321");
        tap(forget, R.id.btn_find);
        ServerStandIn.until(forget::isFinishing);
        // After the reset, the screen started is the parent login (LoginActivity2), not
        // LoginActivity.
        next(LoginActivity2.class);
        // A UserParent login with student_account "student" and the new password returns code 0.
        // This proves the server stored the reset.
        assertEquals(0, post("UserParent", "login", "student_account", "student", "account", "13900000006",
                "password", "654321").getInt("code"));
    }

    /** A token the server no longer knows (105) leads back to the login. */
    @Test
    public void unknownTokenLeadsToLogin() throws Exception {
        // Stores account "teacher" with the token "stale", which the server answers with 105. 我的
        // then shows the login dialog instead of user data.
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), "teacher", "stale");
        start(MyActivity.class);
        assertTrue(loginDialogOk().isShown());

        // The same stale token on a password change gives the identity-lost toast and starts
        // LoginActivity.
        ChangePsdActivity psd = start(ChangePsdActivity.class);
        type(psd, R.id.et_oldPsd, "123456");
        type(psd, R.id.et_newPsd, "abcdef");
        type(psd, R.id.et_rePsd, "abcdef");
        tap(psd, R.id.btn_ok);
        ServerStandIn.until(() -> "身份失效，请重新登录".equals(toast()));
        assertEquals("LoginActivity", nextName());

        // Logging out with a stale token still finishes the settings screen and starts
        // LoginActivity. The toast is already there when the screen is finishing.
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.ll_outLogin);
        ServerStandIn.until(setting::isFinishing);
        assertEquals("身份失效，请重新登录", toast());
        assertEquals("LoginActivity", nextName());
    }

    /** 我的 shows the panel of the user's identity, the spinner switches it, and the role keys reach the 学校 tab. */
    @Test
    public void identityPanelsAndRoleKeys() throws Exception {
        // admin shows the llXiaozhang panel and stores is_studio_admin as "Y".
        MyActivity admin = my("admin");
        assertEquals(View.VISIBLE, admin.llXiaozhang.getVisibility());
        assertEquals("Y", SPUtils.getInstance().getString("is_studio_admin"));
        // The identity spinner offers two entries. Picking entry 1 shows 学生, swaps llXiaozhang for
        // llTeacher, and keeps ll_ls visible on TeacherManagerActivity2.
        tap(admin, R.id.spinner_te);
        ListPopupWindow identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertEquals(2, identities.getListView().getCount());
        identities.performItemClick(1);
        assertEquals("学生", text(admin, R.id.tv_identity));
        assertEquals(View.VISIBLE, admin.llTeacher.getVisibility());
        assertEquals(View.GONE, admin.llXiaozhang.getVisibility());
        TeacherManagerActivity2 school = start(TeacherManagerActivity2.class);
        assertEquals(View.VISIBLE, school.findViewById(R.id.ll_ls).getVisibility());

        // Each account opens a fresh 我的 through my, so only that account's panel is checked: llZg
        // for governor, llTeacherTop for topteacher.
        assertEquals(View.VISIBLE, my("governor").llZg.getVisibility());
        assertEquals("Y", SPUtils.getInstance().getString("is_studio_governor"));
        assertEquals(View.VISIBLE, my("topteacher").llTeacherTop.getVisibility());

        // The student's profile values land in SPUtils as strings. An absent expiration is stored
        // as the text "null", not as an empty value.
        MyActivity student = my("student");
        assertEquals(View.VISIBLE, student.findViewById(R.id.ll_student).getVisibility());
        assertEquals("我的档案", text(student, R.id.ll_my_pic));
        assertEquals("0", SPUtils.getInstance().getString("remaining_study_days"));
        assertEquals("null", SPUtils.getInstance().getString("study_expiration_time2"));
        assertEquals("1", SPUtils.getInstance().getString("dormitory_room_id"));
        assertEquals("2025", SPUtils.getInstance().getString("studio_session"));
        // ll_video_top is refused to anyone who is not a 名师. ll_cart opens TeacherManagerActivity2
        // for the student, but with ll_ls gone.
        tap(student, R.id.ll_video_top);
        assertEquals("您还不是名师，请先去认证", toast());
        tap(student, R.id.ll_cart);
        assertEquals("TeacherManagerActivity2", nextName());
        assertEquals(View.GONE, start(TeacherManagerActivity2.class).findViewById(R.id.ll_ls).getVisibility());

        // topteacher2 has no bound school, so ll_cart gives a toast and starts nothing.
        tap(my("topteacher2"), R.id.ll_cart);
        assertEquals("您还没绑定学校，请到我的-身份认证中绑定", toast());
    }

    /** A parent's log out keeps no server session call and goes back to the parent login. */
    @Test
    public void parentLogOut() throws Exception {
        // The parent logs in with all three fields. The test waits for the login screen to finish
        // before opening MyActivity2.
        LoginActivity2 login = start(LoginActivity2.class);
        type(login, R.id.et_userName_stu, "student");
        type(login, R.id.et_userName, "13900000006");
        type(login, R.id.et_pass, "123456");
        tap(login, R.id.btn_login);
        ServerStandIn.until(login::isFinishing);
        MyActivity2 my = start(MyActivity2.class);
        tap(my, R.id.ll_setting);
        // Logging out from settings finishes MyActivity2 and starts LoginActivity2 and then
        // MainActivity, in that order.
        tap(next(SettingActivity.class), R.id.ll_outLogin);
        assertTrue(my.isFinishing());
        assertEquals("LoginActivity2", nextName());
        assertEquals("MainActivity", nextName());
    }

    /** A QQ or Weibo login asked for by a video screen goes back to that video. */
    @Test
    public void loginFromAVideoReturnsToIt() throws Exception {
        // Constant.videoId is static shared state. It is set before the screen is built and stays
        // set after this test.
        Constant.videoId = "2";
        start(VideoDetailActivity.class);
        // The dialog's OK starts LoginActivity, and ll_sina is the Weibo login. Once it finishes,
        // the next started screen is VideoDetailActivity again.
        tap(loginDialogOk());
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.ll_sina);
        ServerStandIn.until(login::isFinishing);
        assertEquals("VideoDetailActivity", nextName());
    }
}
