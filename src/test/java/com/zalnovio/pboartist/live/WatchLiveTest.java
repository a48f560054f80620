/*
 * Drives the live-streaming screens under Robolectric the way a signed-in user would. A viewer who
 * opens a hall row lands in the in-app room. The owner of that room who opens the same row lands
 * on the push configuration screen. The famous-teacher list leads to notices and to a web playback
 * page. Each test reaches a screen by tapping through the static AppUser and LiveHallTest helpers,
 * then checks the landing screen with opened. The chat client is logged out before each test and
 * the main looper drained after it, so no chat session or queued UI work carries into the next
 * test.
 */
package com.zalnovio.pboartist.live;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.netease.livestreamingcapture.ConfigActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.NewsDetailActivity;
import com.zalnovio.pboartist.activitys.StudioLiveRoomActivity;
import com.zalnovio.pboartist.activitys.YxLiveActivity;
import com.zalnovio.pboartist.live.activity.LiveTestActivity;
import com.zalnovio.pboartist.utils.ScrollBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.login;
import static com.zalnovio.pboartist.live.AppUser.myTab;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static com.zalnovio.pboartist.live.AppUser.text;
import static com.zalnovio.pboartist.live.LiveHallTest.hall;
import static com.zalnovio.pboartist.live.LiveHallTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Watching a room (in-app rooms, push hand-off for their owner), famous-teacher live. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {
    /**
     * A new ServerStandIn rule per test; its url() is the base that the web playback address is
     * checked against in the last test.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @Before
    public void freshChat() {
        // Logging out of the chat client first means each room has to make its own chat login, and
        // the audience-count wait in the viewer test depends on that login.
        EMClient.getInstance().logout(true);
    }

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so posted UI work finishes inside the
        // test rather than leaking past it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void viewerWatchesInAppRoomAndComments() throws Exception {
        // Row 0 of the student-live block in the hall, opened as student2, a viewer of the room;
        // the owner's view of this row is the next test.
        tap(row(hall("student2", R.id.ll_student_liveVideo2).findViewById(R.id.recy_live), 0));
        StudioLiveRoomActivity room = opened(StudioLiveRoomActivity.class);
        // The hall hands the room its stream address under the "zhibo" bundle, the same bundle key
        // the owner's push screen receives.
        assertEquals("rtmp://localhost/live/open1", room.getIntent().getBundleExtra("zhibo").getString("url"));
        assertEquals("名师公开课", text(room, R.id.tv_username));
        assertEquals("房间号:2", text(room, R.id.txt_live_id));
        // in the room once its own chat login (with the user's nickname) is made
        ServerStandIn.until(() -> "1人".equals(text(room, R.id.audience_num)));
        // A viewer has no camera to switch, so that control stays hidden.
        assertEquals(View.GONE, room.findViewById(R.id.switch_camera_image).getVisibility());

        // The input bar is opened first; room_edit and room_send are used only after comment_image
        // has been tapped.
        tap(room, R.id.comment_image);
        ((EditText) room.findViewById(R.id.room_edit)).setText("老师好");
        tap(room, R.id.room_send);
        ListView comments = room.findViewById(R.id.room_message_list);
        // One message appears, prefixed with the sender's nickname and a full-width colon, which
        // shows the nickname from the room's chat login is used.
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("小红：老师好", ((TextView) comments.getAdapter().getView(0, null, comments)).getText().toString());
        // Sending closes the input bar again.
        assertEquals(View.GONE, room.findViewById(R.id.room_input_bar).getVisibility());

        // a like floats a heart up the room, gone once it has risen
        room.findViewById(R.id.like_image).performClick();
        // periscope_layout holds one child view per heart, and a single like adds exactly one.
        ViewGroup hearts = room.findViewById(R.id.periscope_layout);
        assertEquals(1, hearts.getChildCount());
        // Advancing the main looper clock by five seconds lets the rise finish, after which the
        // heart view is removed and zero children remain.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(0, hearts.getChildCount());
    }

    @Test
    public void ownerOfInAppRoomGoesToThePushScreen() throws Exception {
        // The same row index opened as topteacher, the room's owner, starts ConfigActivity instead
        // of the watching room.
        tap(row(hall("topteacher", R.id.ll_liveVideo).findViewById(R.id.recy_live), 0));
        Bundle zhibo = opened(ConfigActivity.class).getIntent().getBundleExtra("zhibo");
        // The push bundle carries room id 2, the same rtmp address the viewer plays, a chat group
        // id matching room 2, and wy_param "-1".
        assertEquals("2", zhibo.getString("live_id"));
        assertEquals("rtmp://localhost/live/open1", zhibo.getString("wy_pushurl"));
        assertEquals("hx-live-2", zhibo.getString("hx_group_id"));
        assertEquals("-1", zhibo.getString("wy_param"));
    }

    @Test
    public void famousTeacherLiveListsRoomsNoticesAndOpensThem() throws Exception {
        // The famous-teacher list is entered from the 我的 tab's ll_liveVideo_top entry.
        login("topteacher");
        tap(myTab(), R.id.ll_liveVideo_top);
        YxLiveActivity hall = opened(YxLiveActivity.class);
        RecyclerView rooms = hall.findViewById(R.id.recycleview);
        // The wait checks for a missing adapter before counting, since the list has none until its
        // rooms load; two rooms are expected.
        ServerStandIn.until(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        ScrollBanner notices = hall.findViewById(R.id.scrollBanner);
        // The banner's current view shows the first notice, and waiting on its text covers the
        // notice load.
        ServerStandIn.until(() -> "本周六晚 7 点色彩公开课直播".equals(((TextView) notices.getCurrentView()).getText().toString()));

        tap(notices);
        opened(NewsDetailActivity.class);
        // Tapping the notice leaves article id "4" in the shared static Constant.article_id when
        // NewsDetailActivity opens.
        assertEquals("4", Constant.article_id);

        // Draining the looper after returning from the notice lets the room list settle before a
        // row is read.
        shadowOf(getMainLooper()).idle();
        View first = row(rooms, 0);
        assertEquals("联考冲刺直播", ((TextView) first.findViewById(R.id.author)).getText().toString());
        tap(first);
        LiveTestActivity page = opened(LiveTestActivity.class);
        assertEquals("联考冲刺直播", text(page, R.id.tv_title));
        // The page title comes from the row, and the WebView is handed the room's m3u8 playlist
        // under the server's base url.
        assertEquals(server.url() + "/live/room1/playlist.m3u8",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
