/*
 * Robolectric tests of the teacher's MyStudioLiveActivity and of StudioLiveCateActivity, where
 * room categories are managed. myRooms logs in as teacher, opens the screen from the "my" tab and
 * waits for its private liveList. The category tests read the category screen's private list
 * through names, and they check the stored result through StudioLiveCat getList. One test keeps
 * the ActivityController of the rooms screen, so it can pause and resume it after categories
 * change elsewhere.
 */
package com.zalnovio.pboartist.live;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MyStudioLiveActivity;
import com.zalnovio.pboartist.activitys.StudioLiveCateActivity;
import com.zalnovio.pboartist.adapter.LiveCatAdapter;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.live.activity.LiveTestActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.confirm;
import static com.zalnovio.pboartist.live.AppUser.field;
import static com.zalnovio.pboartist.live.AppUser.inDialog;
import static com.zalnovio.pboartist.live.AppUser.login;
import static com.zalnovio.pboartist.live.AppUser.myTab;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.post;
import static com.zalnovio.pboartist.live.AppUser.started;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static com.zalnovio.pboartist.live.AppUser.text;
import static com.zalnovio.pboartist.live.AppUser.toast;
import static com.zalnovio.pboartist.live.AppUser.typeInDialog;
import static com.zalnovio.pboartist.live.LiveHallTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My rooms, and the room categories. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveRoomsTest {
    /**
     * A new ServerStandIn per test, so category edits in one test do not carry into another.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs whatever the last step posted to the main looper before the next test.
        shadowOf(getMainLooper()).idle();
    }

    private static MyStudioLiveActivity myRooms() throws Exception {
        login("teacher");
        tap(myTab(), R.id.ll_liveVideo_class_my_ls);
        MyStudioLiveActivity mine = opened(MyStudioLiveActivity.class);
        // Rooms load after setup, so the screen is returned only once liveList has an entry.
        ServerStandIn.until(() -> !((List<?>) field(mine, "liveList")).isEmpty());
        return mine;
    }

    @Test
    public void myRoomsListOnlyMineAndOpenThem() throws Exception {
        MyStudioLiveActivity mine = myRooms();
        assertEquals("我的直播", text(mine, R.id.txt_ttile));
        List<?> rooms = (List<?>) field(mine, "liveList");
        // One room here, while the studio hall lists two, so the screen holds only the teacher's
        // rooms.
        assertEquals(1, rooms.size());
        assertEquals("素描一班课堂直播", ((StudioLiveBean.Item) rooms.get(0)).name);

        // Tapping the row opens LiveTestActivity, which loads the room's playlist URL into its
        // WebView.
        tap(row(mine.findViewById(R.id.recy_live), 0));
        LiveTestActivity page = opened(LiveTestActivity.class);
        assertEquals(server.url() + "/live/class1/playlist.m3u8",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void deletingACategoryBeforeTheChosenOneShowsAllRoomsOnReturn() throws Exception {
        login("teacher");
        tap(myTab(), R.id.ll_liveVideo_class_my_ls);
        // The screen is built by hand here, not with opened, because the controller is needed
        // later for pause and resume.
        ServerStandIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<MyStudioLiveActivity> screen = Robolectric.buildActivity(MyStudioLiveActivity.class, started()).setup();
        MyStudioLiveActivity mine = screen.get();
        RecyclerView cats = mine.findViewById(R.id.list_cat);
        LiveCatAdapter chosen = (LiveCatAdapter) cats.getAdapter();
        ServerStandIn.until(() -> chosen.getItemCount() == 3);
        tap(row(cats, 2));
        // The adapter's type equals the tapped row position, 2 here.
        assertEquals(2, chosen.getType());

        tap(mine, R.id.txt_kind);
        StudioLiveCateActivity kinds = opened(StudioLiveCateActivity.class);
        ServerStandIn.until(() -> names(kinds).size() == 2);
        // Deletes category row 0, which sits before the chosen row 2.
        tap(row(kinds.findViewById(R.id.recy_cate), 0).findViewById(R.id.txt_del));
        confirm();
        ServerStandIn.until(() -> names(kinds).equals(Arrays.asList("班级直播")));

        // Pausing and resuming stands for coming back from the category screen.
        screen.pause().resume();
        // Two rows remain, positions 0 and 1, so the stale type 2 would be out of range, and the
        // wait expects type 0.
        ServerStandIn.until(() -> chosen.getItemCount() == 2 && chosen.getType() == 0);
    }

    private static List<String> names(StudioLiveCateActivity screen) throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the category screen's private list and takes each item's cat_name.
        for (Object cat : (List<?>) field(screen, "list")) {
            names.add(((StudioLiveBean.Item) cat).cat_name);
        }
        return names;
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() throws Exception {
        tap(myRooms(), R.id.txt_kind);
        StudioLiveCateActivity cats = opened(StudioLiveCateActivity.class);
        ServerStandIn.until(() -> names(cats).equals(Arrays.asList("公开课", "班级直播")));
        RecyclerView list = cats.findViewById(R.id.recy_cate);

        tap(cats, R.id.txt_add);
        // typeInDialog fills the first EditText in the dialog, and the button is then found by its
        // text.
        typeInDialog("写生直播");
        tap(inDialog("确认"));
        // Three names means the added category was stored and the list reloaded.
        ServerStandIn.until(() -> names(cats).size() == 3);
        assertEquals("新建成功", toast());

        tap(row(list, 0).findViewById(R.id.txt_change));
        typeInDialog("公开大课");
        tap(inDialog("确认"));
        // Renaming keeps the row's place: the new name appears at index 0.
        ServerStandIn.until(() -> names(cats).get(0).equals("公开大课"));

        tap(row(list, 1).findViewById(R.id.txt_del));
        confirm();
        // Deleting row 1 leaves the renamed category first and the new one second, so additions go
        // to the end.
        ServerStandIn.until(() -> names(cats).equals(Arrays.asList("公开大课", "写生直播")));
        JSONArray stored = post("StudioLiveCat", "getList", "studio_id", "1").getJSONObject("data").getJSONArray("list");
        assertEquals(2, stored.length());
        // The server's own list matches what the screen shows, in the same order.
        assertEquals("写生直播", stored.getJSONObject(1).getString("cat_name"));
    }
}
