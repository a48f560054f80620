/*
 * Checks that each video list of the home menu shows only its own videos and opens the right
 * detail screen, free or paid, leaving the chosen id in the static Constant.videoId. Each test
 * picks a menu module through Taps.home, launches the recorded intent, waits with shows for the
 * server's rows, and only then picks one.
 */
package com.zalnovio.pboartist.videos;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.FreeVideoActivity;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.NewVideoActivity;
import com.zalnovio.pboartist.activitys.VideoDetailActivity;
import com.zalnovio.pboartist.activitys.VipListVideoActivity;
import com.zalnovio.pboartist.view.ScrollInListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The video lists of the home menu, each opening the free or the paid video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Drains the main looper after each test so posted work does not run during the next.
     */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void freeVideosOpenTheFreeScreen() throws Exception {
        FreeVideoActivity list = next(home("免费视频"), FreeVideoActivity.class);
        // The grid with the adapter is the one inside the pull-to-refresh wrapper.
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.lv_freeVideo)).getRefreshableView();
        shows(grid, "石膏几何体结构");
        // The video that the course test opens on the paid screen must be missing from the free
        // list.
        assertFalse(text(grid).contains("静物素描明暗五调子"));
        pick(grid, 0);
        next(list, FreeVideoDetailActivity.class);
        // The first free row leaves Constant.videoId at 1.
        assertEquals("1", Constant.videoId);
    }

    @Test
    public void videoCourseShowsItsCategoryAndOpensByIsFree() throws Exception {
        NewVideoActivity list = next(home("视频课程"), NewVideoActivity.class);
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        shows(grid, "静物素描明暗五调子");
        // The category title is also filled from a reply, so it is waited on too.
        shows(list.findViewById(R.id.title), "素描");
        assertFalse(text(grid).contains("色彩静物调色技巧"));
        // The test does not fix the row order: if the 石膏几何体结构 row comes first, the paid row is at
        // index 1, else at 0; for instance that order gives paid = 1 and the free row at 1 − 1 =
        // 0.
        int paid = text(grid).indexOf("石膏几何体结构") < text(grid).indexOf("静物素描明暗五调子") ? 1 : 0;
        pick(grid, paid);
        next(list, VideoDetailActivity.class);
        // The paid row opens VideoDetailActivity and records video 2.
        assertEquals("2", Constant.videoId);
        pick(grid, 1 - paid);
        // The other row opens the free detail screen from the same list.
        next(list, FreeVideoDetailActivity.class);
    }

    @Test
    public void memberVideosAlwaysOpenThePaidScreen() throws Exception {
        VipListVideoActivity list = next(home("会员视频"), VipListVideoActivity.class);
        // ScrollInListView is an AdapterView, which is why pick and shows accept it.
        ScrollInListView rows = list.findViewById(R.id.lv_vipVideo);
        shows(rows, "色彩静物调色技巧");
        pick(rows, 0);
        // Every member row here leads to the paid detail screen, not the free one.
        next(list, VideoDetailActivity.class);
    }
}
