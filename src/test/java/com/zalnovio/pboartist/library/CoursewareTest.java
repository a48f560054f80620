/*
 * Drives the courseware, hot and picture-text screens under Robolectric. Each test starts from a
 * screen, waits through ServerStandIn until a server-filled grid holds a known count, clicks an
 * item and builds the started activity with Lib.next, which throws if the intent is missing or
 * names another class. Lib supplies login, taps, menu lookup and the pull-up gesture, and
 * LibraryTestBase gives each test a fresh server rule. One test points the static Constant.baseUrl
 * at a dead port and then at a bad path to make pull-ups fail, and restores it afterwards. Two
 * tests destroy their screen right after a request and then wait for the server to have answered
 * it.
 */
package com.zalnovio.pboartist.library;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DiscoverActivity;
import com.zalnovio.pboartist.activitys.HotActivity;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.NewJxActivity;
import com.zalnovio.pboartist.activitys.NewPtActivity;
import com.zalnovio.pboartist.activitys.PtDetailActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.videos.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching courseware and the home's hot and resource pages, picture-text. */
public class CoursewareTest extends LibraryTestBase {
    @Test
    public void coursewareFromTheHomeMenuOpensItsPicturesAndCollects() throws Exception {
        // Logging in first stores the uid and token, so the collect tap carries a token and
        // Lib.token() can repeat it in the server check below.
        Lib.login("student");
        // Lib.module looks for the gv_menu item whose tv_text is 教学资料 and throws an AssertionError
        // if there is none.
        NewJxActivity list = Lib.module(Lib.home(), "教学资料", NewJxActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // The grid fills only after a server reply, so it must hold all 3 items before position 0
        // is clicked.
        ServerStandIn.until(() -> grid.getAdapter() != null && grid.getCount() == 3);
        grid.performItemClick(null, 0, 0);
        // The detail screen is started only after a further reply, so the test waits for a started
        // intent before Lib.next reads it.
        ServerStandIn.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        HotActivityDetailActivity detail = Lib.next(list, HotActivityDetailActivity.class);
        GridView pics = detail.findViewById(R.id.gv_pics);
        assertEquals(2, pics.getCount());

        TextView collect = detail.findViewById(R.id.tv_coll);
        ServerStandIn.untilAnswered("BookCollect", "is_collect", 1);
        Lib.tap(collect);
        // The label changes only when the collect reply arrives, so the test waits for it rather
        // than reading it right after the tap.
        ServerStandIn.until(() -> "已收藏".equals(collect.getText().toString()));
        // This reads the stored state straight from the server with type 2 and article_id 1, so
        // the check does not rest on the label alone.
        assertEquals("Y", Lib.api("BookCollect&is_collect", "token", Lib.token(), "type", "2", "article_id", "1")
                .getJSONObject("data").getString("is_collect"));

        // Position 1 of the 2 pictures opens the viewer, whose counter shows index 1 plus one over
        // the total of 2, giving "2/2".
        pics.performItemClick(null, 1, 1);
        ShowPicActivity viewer = Lib.next(detail, ShowPicActivity.class);
        assertEquals("2", viewer.getIntent().getStringExtra("collect_type"));
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.mTvImageCount)).getText().toString());
    }

    @Test
    public void activitiesTabsListCoursewareByCategory() throws Exception {
        Activity discover = Taps.next(Taps.home("发现"), DiscoverActivity.class);
        Taps.tap(discover, R.id.rl_activitys);
        // The ActivityController is kept so that the screen can be paused, stopped and destroyed
        // at the end of the test.
        ActivityController<HotActivity> screen = Robolectric.buildActivity(HotActivity.class,
                shadowOf(discover).getNextStartedActivity()).setup();
        HotActivity hot = screen.get();
        ViewPager pager = hot.findViewById(R.id.main_viewPage);
        ServerStandIn.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(2);
        // This takes entry 2 of the fragment manager's list, the one read as the page the pager
        // has just shown.
        Fragment colour = hot.getSupportFragmentManager().getFragments().get(2);
        GridView grid = ((PullToRefreshGridView) colour.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        ServerStandIn.until(() -> grid.getAdapter() != null && grid.getCount() == 1);
        Taps.pickDrawn(grid, 0);
        ServerStandIn.until(() -> shadowOf(hot).peekNextStartedActivity() != null);
        HotActivityDetailActivity detail = Lib.next(hot, HotActivityDetailActivity.class);
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_pics)).getCount());

        // a pull-up that finds no network ends its spinner, so the next pull is taken
        try (ServerSocket closed = new ServerSocket(0)) {
            // Binding port 0 takes a free port, and closing the socket at the end of the try
            // leaves a port with no listener, so every request fails to connect.
            Constant.baseUrl = "http://localhost:" + closed.getLocalPort();
        }
        PullToRefreshGridView pull = colour.getView().findViewById(R.id.pull_refresh_grid);
        Lib.pullUp(pull);
        // Right after the gesture the spinner is on. The wait below passes only once the failed
        // request has turned it off.
        assertTrue(pull.isRefreshing());
        ServerStandIn.until(() -> !pull.isRefreshing());
        // and so does one that the server answers with an error code
        Constant.baseUrl = server.url() + "/gone";
        Lib.pullUp(pull);
        assertTrue(pull.isRefreshing());
        ServerStandIn.until(() -> !pull.isRefreshing());

        // a courseware tapped just before the screen is left: its late reply is dropped
        Constant.baseUrl = server.url();
        grid.performItemClick(null, 0, 0);
        // The screen is destroyed straight after the click, before the reply for that item can
        // come back.
        screen.pause().stop().destroy();
        // The count of 2 matches the two courseware clicks this test makes.
        ServerStandIn.untilAnswered("Teach", "getTeachMsg", 2);
    }

    @Test
    public void pictureTextFromTheHomeMenuOpensItsDetail() throws Exception {
        // There is no login here; the picture-text list and its detail open without a token.
        NewPtActivity list = Lib.module(Lib.home(), "图文混排", NewPtActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        ServerStandIn.until(() -> grid.getAdapter() != null && grid.getCount() == 3);
        grid.performItemClick(null, 0, 0);
        // Unlike courseware, the click starts PtDetailActivity at once, so Lib.next is called with
        // no wait.
        PtDetailActivity detail = Lib.next(list, PtDetailActivity.class);
        assertEquals("暑期集训营开营啦", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("作者:王校长", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
    }

    /**
     * Returns the inner GridView of the home fragment at that index in the manager's list. It
     * throws if the index is out of range or the fragment has no view yet.
     */
    private static GridView page(MainActivity home, int index) {
        Fragment page = home.getSupportFragmentManager().getFragments().get(index);
        return ((PullToRefreshGridView) page.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    @Test
    public void homePagesListHotPictureTextAndLearningResources() throws Exception {
        // The controller is kept for the destroy at the end of this test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        GridView hot = page(home, 0);
        ServerStandIn.until(() -> hot.getAdapter() != null && hot.getCount() == 3);
        hot.performItemClick(null, 0, 0);
        // The picture-text title goes to the detail screen as the "title" extra.
        assertEquals("暑期集训营开营啦", Lib.next(home, PtDetailActivity.class).getIntent().getStringExtra("title"));

        Lib.tap(home, R.id.tv_resource);
        // Tapping tv_resource moves vp_home to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        GridView resources = page(home, 1);
        ServerStandIn.until(() -> resources.getAdapter() != null && resources.getCount() == 4);
        resources.performItemClick(null, 0, 0);
        Lib.next(home, LearningResourceDetailActivity.class);
        // Opening a resource sets the shared Constant.pageFlag to "learningResource".
        assertEquals("learningResource", Constant.pageFlag);

        // the home left while a pull-up at the end finds no more resources: nothing is shown for it
        resources.setSelection(3);
        // Selecting the last of the 4 items and idling the looper scrolls the grid to its end,
        // where a pull-up asks for more.
        shadowOf(getMainLooper()).idle();
        PullToRefreshGridView pull = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.pull_refresh_grid);
        Lib.pullUp(pull);
        assertTrue(pull.isRefreshing());
        screen.pause().stop().destroy();
        // The count of 2 covers the page's first load and this pull-up, whose reply comes after
        // the screen is gone.
        ServerStandIn.untilAnswered("Data", "getDataList", 2);
    }
}
