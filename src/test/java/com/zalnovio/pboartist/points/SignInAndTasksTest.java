/*
 * Covers the points features a student reaches from the discover page and the 我的 tab. These are
 * daily sign-in with its history and score record, the task list whose rows are either claimed or
 * open the screen where the task is done, and the invite screen with copy and share. Sign-in state
 * lives on the server, so a second sign-in the same day is refused, and the task test signs in
 * through api before opening tasks. Without a login, the sign-in screen sends the user to
 * LoginActivity.
 */
package com.zalnovio.pboartist.points;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DiscoverActivity;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.MyResourceActivity;
import com.zalnovio.pboartist.activitys.MyScoreActivity;
import com.zalnovio.pboartist.activitys.PayActivity;
import com.zalnovio.pboartist.activitys.ShareActivity;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.activitys.SignInActivity;
import com.zalnovio.pboartist.activitys.TaskActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in and the score record, point tasks, share and invite. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndTasksTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    public void signInOncePerDayAndSeeThePoints() throws Exception {
        login("student");
        DiscoverActivity discover = next(home("发现"), DiscoverActivity.class);
        tap(discover, R.id.rl_sign);
        SignInActivity sign = next(discover, SignInActivity.class);
        ScrollInListView days = sign.findViewById(R.id.lv_signIn);
        // Two earlier sign-ins are listed, and one of them shows 07:50:00.
        shows(days, "07:50:00");
        assertEquals(2, days.getAdapter().getCount());
        tap(sign, R.id.tv_signIn);
        // The first sign-in of the day adds 5 points, and the history then grows to three rows.
        ServerStandIn.until(() -> "签到成功，积分+5".equals(toast()));
        ServerStandIn.until(() -> days.getAdapter().getCount() == 3);
        // A second tap on the same day is refused by the server.
        tap(sign, R.id.tv_signIn);
        ServerStandIn.until(() -> "今日已签到，请勿重复签到".equals(toast()));
        tap(sign, R.id.tv_myMoney);
        MyScoreActivity score = next(sign, MyScoreActivity.class);
        // The score screen shows 125 points, and its record shows the same 125 as a balance.
        shows(score.findViewById(R.id.tv_point), "我的积分：125");
        shows(score.findViewById(R.id.lv_score), "余额： 125");
    }

    @Test
    public void signInWithoutLoginGoesToLogin() throws Exception {
        // With no login, the screen's first request comes back as an expired identity, and the app
        // moves on to LoginActivity.
        SignInActivity sign = start(SignInActivity.class);
        ServerStandIn.until(() -> "身份失效，请重新登录".equals(toast()));
        next(sign, LoginActivity.class);
    }

    @Test
    public void tasksAreClaimedOnceDoneAndOpenWhereTheyAreDone() throws Exception {
        login("student");
        // Signing in through the api first leaves the sign-in task done but not yet claimed.
        api("UserSign", "singin", "token", token());
        DiscoverActivity discover = next(home("发现"), DiscoverActivity.class);
        tap(discover, R.id.rl_task);
        TaskActivity tasks = next(discover, TaskActivity.class);
        shows(tasks.findViewById(R.id.tv_sign_status), "未领取");
        assertEquals("+5分", text(tasks.findViewById(R.id.tv_sign_point)).trim());
        // Claiming adds the task's 5 points and marks the row claimed.
        tap(tasks, R.id.tv_sign_status);
        shows(tasks.findViewById(R.id.tv_sign_status), "已领取");
        assertEquals("领取成功，积分+5", toast());
        // A second tap on a claimed row starts no screen.
        tap(tasks, R.id.tv_sign_status);
        assertEquals(null, shadowOf(tasks).getNextStartedActivity());

        shows(tasks.findViewById(R.id.tv_vip_status), "做任务");
        // The VIP task is not done yet, so its row opens the pay screen.
        doTask(tasks, R.id.tv_vip_status, PayActivity.class);
        // the profile is completed on the screen the task opens; back here it waits to be claimed
        shows(tasks.findViewById(R.id.tv_person_status), "做任务");
        tap(tasks, R.id.tv_person_status);
        MyResourceActivity profile = next(tasks, MyResourceActivity.class);
        EditText signature = profile.findViewById(R.id.et_signature);
        // Waiting for the loaded real name makes sure the profile has arrived before the signature
        // is edited and saved.
        ServerStandIn.until(() -> text(profile.findViewById(R.id.et_truename)).length() > 0);
        signature.setText("天天画画");
        tap(profile, R.id.btn_save);
        // Saving finishes the profile screen once the server answers.
        ServerStandIn.until(profile::isFinishing);
        // The profile's result is delivered back to the task list by hand, after which the profile
        // row reads 未领取.
        shadowOf(tasks).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), null);
        shows(tasks.findViewById(R.id.tv_person_status), "未领取");
        // a friend registered with the student's invitation: the points wait to be claimed
        shows(tasks.findViewById(R.id.tv_friends_status), "未领取");
        // Claiming the invite reward flips its row to 已领取.
        tap(tasks, R.id.tv_friends_status);
        shows(tasks.findViewById(R.id.tv_friends_status), "已领取");
    }

    @Test
    public void inviteFriendsWithTheDownloadAddress() throws Exception {
        MyActivity my = myTab("student");
        tap(my, R.id.ll_shares);
        ShareActivity share = next(my, ShareActivity.class);
        // The invitation text carries the app download path under the server's base url.
        shows(share.findViewById(R.id.tv_content), server.url() + "/download/app.apk");
        tap(share, R.id.btn_copy);
        assertEquals("已复制邀请内容", toast());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the same download path.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("/download/app.apk"));
        tap(share, R.id.btn_share);
        // Sharing starts a chooser, and the actual send intent travels as its EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/download/app.apk"));
        // The share screen also sets RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    /**
     * Taps a task row and checks only the class of the next started intent, without creating that
     * screen.
     */
    private static void doTask(TaskActivity tasks, int row, Class<?> screen) {
        tap(tasks, row);
        assertEquals(screen.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }
}
