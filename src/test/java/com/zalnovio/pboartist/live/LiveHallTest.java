/*
 * Robolectric tests of StudioLiveActivity in its studio and class forms. The hall helper logs in,
 * taps an entry on the "my" tab, opens the started screen and waits until the private liveList
 * holds rooms. CreateLiveRoomTest reuses it. names and row read that list and the shown rows, and
 * the tests use them to check the category filter, the banner, the notices, and the parts a
 * student or an admin is shown. Each test gets a fresh ServerStandIn, and the main looper is
 * drained afterwards.
 */
package com.zalnovio.pboartist.live;

import android.support.v4.view.ViewPager;
import android.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.LiveNoticeDetailActivity;
import com.zalnovio.pboartist.activitys.StudioLiveActivity;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.utils.ScrollBanner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.confirm;
import static com.zalnovio.pboartist.live.AppUser.field;
import static com.zalnovio.pboartist.live.AppUser.login;
import static com.zalnovio.pboartist.live.AppUser.myTab;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.post;
import static com.zalnovio.pboartist.live.AppUser.started;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static com.zalnovio.pboartist.live.AppUser.text;
import static com.zalnovio.pboartist.live.AppUser.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The studio and class live hall, its notices. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallTest {
    /**
     * A new ServerStandIn per test, so the deletion in one test does not leak into the room lists
     * of the others.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs whatever the last step posted to the main looper before the next test.
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in, taps the "my" tab's entry and waits for the hall's rooms. */
    static StudioLiveActivity hall(String account, int entry) throws Exception {
        login(account);
        // myTab waits for the role flags, so the entry's click sees them.
        tap(myTab(), entry);
        StudioLiveActivity hall = opened(StudioLiveActivity.class);
        // Rooms arrive from the server after setup, so the hall is returned only once liveList is
        // non-empty.
        ServerStandIn.until(() -> !names(hall).isEmpty());
        return hall;
    }

    static List<String> names(StudioLiveActivity hall) throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the screen's private liveList, which holds the rooms the hall has loaded.
        for (Object room : (List<?>) field(hall, "liveList")) {
            names.add(((StudioLiveBean.Item) room).name);
        }
        return names;
    }

    /** The row of a list as shown. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for a position off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hallShowsCategoriesRoomsBannerAndNotices() throws Exception {
        StudioLiveActivity hall = hall("admin", R.id.ll_liveVideo);
        RecyclerView cats = hall.findViewById(R.id.list_cat);
        // The category list fills from the server, so its count of 3 is awaited before row 1 is
        // read.
        ServerStandIn.until(() -> cats.getAdapter().getItemCount() == 3);
        assertEquals("公开课", ((TextView) row(cats, 1).findViewById(R.id.txt_cat)).getText().toString());
        assertEquals(Arrays.asList("名师公开课", "素描一班课堂直播"), names(hall));
        // The banner's first child is the ViewPager of room covers, one page per room.
        ViewPager covers = (ViewPager) ((ViewGroup) hall.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, covers.getAdapter().getCount());
        ScrollBanner notices = hall.findViewById(R.id.scrollBanner);
        // The scroll banner shows the notice text after loading, so its current view is polled.
        ServerStandIn.until(() -> "周六晚 7 点名师公开课".equals(((TextView) notices.getCurrentView()).getText().toString()));
        // staff manage the categories and add rooms
        assertEquals(View.VISIBLE, hall.findViewById(R.id.txt_kind).getVisibility());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.txt_add).getVisibility());

        // Choosing category row 1 narrows liveList to that category's single room.
        tap(row(cats, 1));
        ServerStandIn.until(() -> names(hall).equals(Arrays.asList("名师公开课")));
        // the banner still shows both rooms, and its second cover opens the second room
        ((View) covers.getAdapter().instantiateItem(covers, 1)).performClick();
        // The page-1 cover starts an intent whose LiveRoomUrl ends with class1's playlist, after
        // the filter has left one room in the list.
        assertTrue(started().getStringExtra("LiveRoomUrl").endsWith("/live/class1/playlist.m3u8"));
    }

    @Test
    public void noticeOpensAsArticle() throws Exception {
        // student2 enters the hall through ll_student_liveVideo2, not the admin entry.
        StudioLiveActivity hall = hall("student2", R.id.ll_student_liveVideo2);
        // Tapping the banner before the articles load would have nothing to open.
        ServerStandIn.until(() -> !((List<?>) field(hall, "articles")).isEmpty());
        tap(hall, R.id.scrollBanner);
        LiveNoticeDetailActivity notice = opened(LiveNoticeDetailActivity.class);
        assertEquals("公告详情", text(notice, R.id.tv_title));
        ServerStandIn.until(() -> text(notice, R.id.tv_content).contains("张名师在“名师公开课”直播间讲色彩静物"));
    }

    @Test
    public void studentNeitherAddsNorDeletes() throws Exception {
        StudioLiveActivity hall = hall("student", R.id.ll_student_liveVideo2);
        // The add button is kept in the layout but hidden (INVISIBLE), while the category button
        // is removed (GONE).
        assertEquals(View.INVISIBLE, hall.findViewById(R.id.txt_add).getVisibility());
        assertEquals(View.GONE, hall.findViewById(R.id.txt_kind).getVisibility());
        row(hall.findViewById(R.id.recy_live), 0).performLongClick();
        shadowOf(getMainLooper()).idle();
        // The check passes whether no dialog was ever made or the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adminDeletesRoomAfterConfirming() throws Exception {
        StudioLiveActivity hall = hall("admin", R.id.ll_liveVideo);
        row(hall.findViewById(R.id.recy_live), 0).performLongClick();
        // The long click opens a confirm dialog, and its positive button sends the delete.
        confirm();
        ServerStandIn.until(() -> names(hall).equals(Arrays.asList("素描一班课堂直播")));
        assertEquals("删除成功", toast());
        JSONArray left = post("StudioLive", "getLiveRoomList", "studio_id", "1").getJSONObject("data").getJSONArray("list");
        assertEquals(1, left.length());
        // The room left has live_id 1, so the deleted one at row 0 had another id.
        assertEquals("1", left.getJSONObject(0).getString("live_id"));
    }

    @Test
    public void classHallListsTheChosenClassRooms() throws Exception {
        login("teacher");
        com.zalnovio.pboartist.activitys.MyActivity my = myTab();
        // The class hall opens on the first class, so the "my" tab's class list must be loaded
        // before the tap.
        ServerStandIn.until(() -> !((List<?>) field(my, "list_bj")).isEmpty());
        tap(my, R.id.ll_liveVideo_class);
        StudioLiveActivity hall = opened(StudioLiveActivity.class);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.ll_type_class).getVisibility());
        assertEquals("2025届素描一班", text(hall, R.id.tv_title));
        // the first class's rooms, with the rooms open to every class
        ServerStandIn.until(() -> names(hall).equals(Arrays.asList("名师公开课", "素描一班课堂直播")));

        tap(hall, R.id.tv_title);
        // The class chooser is the private popup field of the title view, reached by reflection.
        ListPopupWindow classes = (ListPopupWindow) field(hall.findViewById(R.id.tv_title), "popup");
        // Position 1 picks the second class.
        classes.performItemClick(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("2025届色彩二班", text(hall, R.id.tv_title));
        // The second class lists only the room open to every class.
        ServerStandIn.until(() -> names(hall).equals(Arrays.asList("名师公开课")));
    }
}
