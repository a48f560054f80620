/*
 * Robolectric tests of the two ways to create a live room, each checked afterwards through the
 * server's getLiveRoomList answer for studio 1. Three tests go through AddStudioLiveActivity,
 * opened as admin from the hall that LiveHallTest.hall builds, and fill its form: title, link or
 * in-app choice, class and category picked from its search dialogs, and a cover from the album.
 * The fourth goes through CreateLiveRoomActivity from the home menu. In-app rooms end on
 * ConfigActivity, whose "zhibo" bundle is checked. A fresh ServerStandIn rule serves each test,
 * and the main looper is drained after each one.
 */
package com.zalnovio.pboartist.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.livestreamingcapture.ConfigActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddStudioLiveActivity;
import com.zalnovio.pboartist.activitys.CreateLiveRoomActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.field;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.post;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static com.zalnovio.pboartist.live.AppUser.text;
import static com.zalnovio.pboartist.live.AppUser.toast;
import static com.zalnovio.pboartist.videos.Taps.home;
import static com.zalnovio.pboartist.videos.Taps.myTab;
import static com.zalnovio.pboartist.videos.Taps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a room from the live hall, and an in-app room from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveRoomTest {
    /**
     * A new ServerStandIn per test, so room counts such as the two in titleAndLinkAreRequired
     * start from the same data each time.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs whatever the last step posted to the main looper before the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    private static AddStudioLiveActivity addScreen() throws Exception {
        // Logs in as admin, opens the studio hall from the "my" tab and taps its add button.
        tap(LiveHallTest.hall("admin", R.id.ll_liveVideo), R.id.txt_add);
        return opened(AddStudioLiveActivity.class);
    }

    private static JSONArray rooms() throws Exception {
        // In the tests below, a room just created is read at index 0 of this list.
        return post("StudioLive", "getLiveRoomList", "studio_id", "1").getJSONObject("data").getJSONArray("list");
    }

    /** Picks a row of one of the screen's search dialogs (classes or categories). */
    private static void pick(Activity screen, String dialog, String name) throws Exception {
        // The name list is read from the screen's private fields: "names" for the class dialog,
        // "cat_names" for any other dialog name.
        List<?> names = (List<?>) field(screen, dialog.equals("dialog") ? "names" : "cat_names");
        // The lists fill from the server, so the test waits for the row; this also keeps indexOf
        // below from returning -1.
        ServerStandIn.until(() -> names.contains(name));
        ListView list = ((Dialog) field(screen, dialog)).findViewById(R.id.listView);
        list.performItemClick(null, names.indexOf(name), 0);
        // Lets the item click handler and what it posts run, so the screen's label is set before
        // it is read.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void linkRoomWithClassCategoryAndCover() throws Exception {
        AddStudioLiveActivity add = addScreen();
        // The WebView note loads from the server, so its data is polled before it is checked.
        ServerStandIn.until(() -> shadowOf((WebView) add.findViewById(R.id.webView)).getLastLoadData() != null);
        assertTrue(shadowOf((WebView) add.findViewById(R.id.webView)).getLastLoadData().data.contains("直播间开通请联系校长"));
        ((EditText) add.findViewById(R.id.et_name)).setText("素描写生课");
        ((EditText) add.findViewById(R.id.et_link)).setText(server.url() + "/live/room9/playlist.m3u8");
        tap(add, R.id.txt_class);
        pick(add, "dialog", "2025届素描一班");
        tap(add, R.id.txt_school);
        pick(add, "cat_dialog", "公开课");
        assertEquals("2025届素描一班", text(add, R.id.txt_class));
        assertEquals("公开课", text(add, R.id.txt_school));

        // the cover, from the album
        tap(add, R.id.img);
        // Tapping the cover opens a list dialog whose row 0 is the album choice, as the
        // ACTION_PICK check confirms.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 0, 0);
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 40×30 PNG is written to the cache, so the returned URI points at a readable
        // image.
        File cover = new File(add.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file URI back as the album's result, as the system would after a pick.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));

        tap(add, R.id.btn_add);
        // Success is seen as the screen finishing, and only then are the toast and stored room
        // read.
        ServerStandIn.until(add::isFinishing);
        assertEquals("新建成功", toast());
        JSONObject room = rooms().getJSONObject(0);
        assertEquals("素描写生课", room.getString("name"));
        // Type "1" is stored for a link room; the in-app tests below expect "2".
        assertEquals("1", room.getString("type"));
        assertEquals("1", room.getString("class_id"));
        assertEquals("1", room.getString("cat_id"));
        // The cover was uploaded, so its stored path is under /uploads/.
        assertTrue(room.getString("img").startsWith("/uploads/"));
    }

    @Test
    public void inAppRoomGoesToThePushScreen() throws Exception {
        AddStudioLiveActivity add = addScreen();
        tap(add, R.id.rb_wy);
        // Choosing in-app hides the link field, and the add below then goes through with a title
        // alone.
        assertEquals(View.GONE, add.findViewById(R.id.et_link).getVisibility());
        ((EditText) add.findViewById(R.id.et_name)).setText("晚自习答疑");
        tap(add, R.id.btn_add);
        ConfigActivity push = opened(ConfigActivity.class);
        Bundle zhibo = push.getIntent().getBundleExtra("zhibo");
        // The new room gets live_id 3 after the two rooms already in studio 1.
        assertEquals("3", zhibo.getString("live_id"));
        assertEquals("晚自习答疑", zhibo.getString("wy_name"));
        assertEquals("hx-live-3", zhibo.getString("hx_group_id"));
        // The push URL is the local RTMP path ending in the room's channel id.
        assertEquals("rtmp://localhost/live/" + zhibo.getString("wy_cid"), zhibo.getString("wy_pushurl"));
        assertEquals(zhibo.getString("wy_hls_pull_url"), zhibo.getString("wy_rtmp_pull_url"));
        assertEquals("2", rooms().getJSONObject(0).getString("type"));
    }

    @Test
    public void titleAndLinkAreRequired() throws Exception {
        AddStudioLiveActivity add = addScreen();
        tap(add, R.id.btn_add);
        // The title is checked before the link: with both empty, only the title message shows.
        assertEquals("请输入直播标题", toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("素描写生课");
        tap(add, R.id.btn_add);
        assertEquals("请输入直播链接", toast());
        // Still two rooms, so neither rejected attempt reached the server.
        assertEquals(2, rooms().length());
    }

    @Test
    public void homeEntryCreatesAnInAppRoomForThePushScreen() throws Exception {
        myTab("teacher");
        // Reached from the home menu item rather than the hall.
        CreateLiveRoomActivity create = next(home("我要直播"), CreateLiveRoomActivity.class);
        tap(create, R.id.btn_start_live);
        assertEquals("请输入直播标题", toast());
        ((EditText) create.findViewById(R.id.edt_live_name)).setText("周末速写直播");
        tap(create, R.id.btn_start_live);
        ConfigActivity push = opened(ConfigActivity.class);
        assertEquals("周末速写直播", push.getIntent().getBundleExtra("zhibo").getString("wy_name"));
        assertEquals("2", rooms().getJSONObject(0).getString("type"));
    }
}
