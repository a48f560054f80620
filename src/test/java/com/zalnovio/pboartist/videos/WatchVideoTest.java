/*
 * Exercises the video detail screens: details, comments and related videos loading, collecting,
 * posting a comment, and the dialogs that appear when playback passes a time limit or needs login.
 * Playback cannot run under Robolectric, so player finds the platform VideoView inside
 * detail_player and playTo seeks it past a limit once it reports playing. dialog and shown match
 * dialogs to their owning screen, because screens left by earlier tests may still pop dialogs of
 * their own. open writes the static Constant.videoId and Constant.video_cart_id before starting a
 * screen, and the screen reads them when it starts.
 */
package com.zalnovio.pboartist.videos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.blankj.utilcode.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.FreeVideoActivity;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.PayActivity;
import com.zalnovio.pboartist.activitys.VideoDetailActivity;
import com.zalnovio.pboartist.view.ScrollInListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a video: details, comments, collecting, related videos and the timed login / pay gates. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Drains the main looper after each test.
     */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void watchCommentAndCollectAFreeVideo() throws Exception {
        // Logs in before the screen opens, so a token is already saved when the screen starts.
        login("student3");
        FreeVideoActivity list = next(home("免费视频"), FreeVideoActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.lv_freeVideo)).getRefreshableView();
        shows(grid, "石膏几何体结构");
        pick(grid, 0);
        FreeVideoDetailActivity video = next(list, FreeVideoDetailActivity.class);
        shows(video.findViewById(R.id.tv_title), "石膏几何体结构");
        shows(video.findViewById(R.id.lv_pl), "讲得很清楚！");
        shows(video.findViewById(R.id.lv_sp), "石膏几何体结构");
        // whether it is collected is asked once the user's login is read: 收藏 shows before and after
        ServerStandIn.untilAnswered("VideoCollect", "is_collect", 1);
        shows(video.findViewById(R.id.iv_like), "收藏");

        // After the tap the label must change; the server is then asked directly with the saved
        // token, and video 1 must come back flagged Y.
        tap(video, R.id.iv_like);
        shows(video.findViewById(R.id.iv_like), "已收藏");
        assertEquals("Y", api("VideoCollect", "is_collect", "token", token(), "video_id", "1")
                .getJSONObject("data").getString("is_collect"));

        tap(video, R.id.tv_pl);
        // The comment box is a dialog; it is read with getLatestDialog after each tap on tv_pl so
        // the box used is the one opened last.
        Dialog box = ShadowDialog.getLatestDialog();
        tap(box.findViewById(R.id.btn_fb));
        // Posting with an empty field ends at this toast.
        assertEquals("评论内容不能为空", toast());
        tap(video, R.id.tv_pl);
        box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_pl)).setText("光影讲得透彻");
        tap(box.findViewById(R.id.btn_fb));
        // The new comment shows up in lv_pl.
        shows(video.findViewById(R.id.lv_pl), "光影讲得透彻");

        // lv_sp holds related videos; picking one opens another free detail screen.
        pick((ScrollInListView) video.findViewById(R.id.lv_sp), 0);
        next(video, FreeVideoDetailActivity.class);
    }

    @Test
    public void withoutLoginTheFreeVideoStopsAtItsIntervalForLogin() throws Exception {
        // Video 1 in category 11, with nobody logged in.
        FreeVideoDetailActivity video = open(FreeVideoDetailActivity.class, "1", "11");
        // 5 × 60 + 1 = 301 s, seeked to 301000 ms, one second past five minutes.
        playTo(video, 5 * 60 + 1);
        Dialog box = dialog(video);
        // Confirming starts LoginActivity and finishes the video screen.
        tap(box.findViewById(R.id.tv_ok));
        next(video, LoginActivity.class);
        assertTrue(video.isFinishing());
    }

    @Test
    public void anExpiredStudentIsOfferedMembershipAndCannotPayHere() throws Exception {
        login("student");
        // With no study days left the paid screen treats this student as expired.
        SPUtils.getInstance().put("remaining_study_days", "0");
        VideoDetailActivity video = open(VideoDetailActivity.class, "2", "12");
        // 30 × 60 + 1 = 1801 s, one second past half an hour.
        playTo(video, 30 * 60 + 1);
        AlertDialog tip = (AlertDialog) dialog(video);
        // The support AlertDialog's positive button starts PayActivity; idle lets that start be
        // recorded before next reads it.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PayActivity pay = next(video, PayActivity.class);
        shows(pay, "普通会员");
        tap(pay, R.id.btn_pay);
        // Paying fails with this toast, the screen stays open, and its result code stays 0,
        // RESULT_CANCELED.
        assertEquals("支付服务暂不可用，订单未支付", toast());
        assertFalse(pay.isFinishing());
        assertEquals(0, shadowOf(pay).getResultCode());
    }

    @Test
    public void aMemberWatchesPastTheInterval() throws Exception {
        login("student2");
        // 180 remaining days make this student a member.
        SPUtils.getInstance().put("remaining_study_days", "180");
        VideoDetailActivity video = open(VideoDetailActivity.class, "2", "12");
        playTo(video, 30 * 60 + 1);
        // Real time passes and the looper is drained so any delayed check posted meanwhile has
        // run; the player must still play and this screen must show no dialog.
        Thread.sleep(2500);
        idle();
        assertTrue(player(video).isPlaying());
        assertNull(shown(video));
    }

    @Test
    public void aPaidVideoAsksForLoginAtOnceAndParentsAreSentToLogIn() throws Exception {
        VideoDetailActivity video = open(VideoDetailActivity.class, "2", "12");
        // Without login the paid screen shows its dialog at once, with the login label on tv_ok.
        shows(dialog(video).findViewById(R.id.tv_ok), "去登录");
        // With the jiazhang preference at 1 the free screen also gates video 2 with the
        // member-only text, and its ok button still leads to LoginActivity.
        SPUtils.getInstance().put("jiazhang", "1");
        FreeVideoDetailActivity free = open(FreeVideoDetailActivity.class, "2", "12");
        Dialog box = dialog(free);
        shows(box.getWindow().getDecorView(), "会员专属视频");
        tap(box.findViewById(R.id.tv_ok));
        next(free, LoginActivity.class);
    }

    /**
     * Sets the statics the detail screens read, then starts the screen; shows with an empty string
     * passes at once since every text contains "", so the until after it is what waits for a
     * non-blank title, the sign the details arrived.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, String videoId, String catId) throws Exception {
        Constant.videoId = videoId;
        Constant.video_cart_id = catId;
        T video = start(screen);
        shows(video.findViewById(R.id.tv_title), "");
        ServerStandIn.until(() -> !text(video.findViewById(R.id.tv_title)).trim().isEmpty());
        return video;
    }

    /** The platform player under the app's player; playback itself can't run here, so the test moves it on. */
    static VideoView player(android.app.Activity video) {
        // Only direct children of detail_player are searched; a VideoView nested deeper ends in
        // the no player error.
        ViewGroup box = video.findViewById(R.id.detail_player);
        for (int i = 0; i < box.getChildCount(); i++) {
            View child = box.getChildAt(i);
            if (child instanceof VideoView) {
                return (VideoView) child;
            }
        }
        throw new AssertionError("no player");
    }

    static void playTo(android.app.Activity video, int seconds) throws Exception {
        // Waits until the player reports playing, then seeks in milliseconds, seconds × 1000, e.g.
        // 1801 → 1801000.
        ServerStandIn.until(() -> player(video).isPlaying());
        player(video).seekTo(seconds * 1000);
    }

    /** The dialog this screen shows (the timers of screens left by earlier tests keep running). */
    static Dialog dialog(android.app.Activity owner) throws Exception {
        // Polls shown until it finds a match, then calls it once more to return it.
        ServerStandIn.until(() -> shown(owner) != null);
        return shown(owner);
    }

    /**
     * The first dialog that is showing, is not a ProgressDialog, and whose context leads back to
     * owner; null when there is none.
     */
    static Dialog shown(android.app.Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // Dialog contexts may wrap the activity; unwrapping stops at the first Activity or at
            // a context that is no ContextWrapper, which then fails the owner check.
            while (!(c instanceof android.app.Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == owner && !(d instanceof ProgressDialog)) {
                return d;
            }
        }
        return null;
    }
}
