/*
 * Checks Aria downloads of a resource's pictures into pbimg/场景速写临摹集 under external storage. The
 * files end in .temp after downloading, end in .png while the 我的缓存 screen (MyHuanCunActivity) is
 * open, and end in .temp again once it is destroyed. Storage is prepared and a user logged in,
 * then the download is started from LearningResourceDetailActivity. The test walks home,
 * MyActivity, 我的缓存, AlreadyDownActivity, HuanCunDetailActivity and ShowPicActivity, checking the
 * folder and its two pictures at each step.
 */
package com.zalnovio.pboartist.library;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AlreadyDownActivity;
import com.zalnovio.pboartist.activitys.HuanCunDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.MyHuanCunActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The download cache: Aria downloads of a resource, shown while 我的缓存 is open. */
public class DownloadCacheTest extends LibraryTestBase {
    /**
     * Sorting keeps positions 0 and 1 stable between checks. The folder must exist, because list()
     * gives null for a missing one and the sort would then throw.
     */
    static String[] names(File folder) {
        String[] names = folder.list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void downloadedPicturesShowInTheCacheAndHideAgainOnLeaving() throws Exception {
        // Storage is set up before the tap, since Aria checks state, free space and permissions
        // before downloading.
        Lib.storage();
        Lib.login("student2");
        // Constant.resourceID picks the resource that LearningResourceDetailActivity loads when it
        // is built without an intent.
        Constant.resourceID = "4";
        LearningResourceDetailActivity detail = Robolectric.buildActivity(LearningResourceDetailActivity.class).setup().get();
        ServerStandIn.until(() -> ((GridView) detail.findViewById(R.id.gv_pics)).getCount() == 2);
        Lib.tap(detail, R.id.img_down);
        File folder = new File(Environment.getExternalStorageDirectory(), "pbimg/场景速写临摹集");
        // Lib.untilDownloaded also resumes a task that Aria's queue has stopped, so both files
        // complete.
        Lib.untilDownloaded(folder, 2);
        assertEquals(2, names(folder).length);
        assertEquals(true, names(folder)[0].endsWith(".temp"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lib.tap(home, R.id.ll_my);
        MyActivity my = Lib.next(home, MyActivity.class);
        Lib.tap(my, R.id.ll_huancun);
        Intent cacheIntent = shadowOf(my).getNextStartedActivity();
        // The controller is kept so that destroying the cache screen can be checked at the end.
        ActivityController<MyHuanCunActivity> cache = Robolectric.buildActivity(MyHuanCunActivity.class, cacheIntent).setup();
        // Opening 我的缓存 renames the files outside this call, so the test waits for both names to
        // end in .png.
        ServerStandIn.until(() -> names(folder)[0].endsWith(".png") && names(folder)[1].endsWith(".png"));

        Lib.tap(cache.get(), R.id.txt_one);
        AlreadyDownActivity done = Lib.next(cache.get(), AlreadyDownActivity.class);
        ListView folders = done.findViewById(R.id.lv_down);
        // Every row is scanned and the last match is kept; row stays -1 if no folder has that
        // name.
        int row = -1;
        for (int i = 0; i < folders.getCount(); i++) {
            row = "场景速写临摹集".equals(folders.getItemAtPosition(i)) ? i : row;
        }
        folders.performItemClick(null, row, row);
        HuanCunDetailActivity pictures = Lib.next(done, HuanCunDetailActivity.class);
        assertEquals("场景速写临摹集", ((TextView) pictures.findViewById(R.id.title)).getText().toString());
        GridView grid = pictures.findViewById(R.id.gv_pics);
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 1, 1);
        ShowPicActivity viewer = Lib.next(pictures, ShowPicActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.mTvImageCount)).getText().toString());

        // Leaving the cache screen turns both names back to .temp, again after the call returns,
        // hence the wait.
        cache.pause().stop().destroy();
        ServerStandIn.until(() -> names(folder)[0].endsWith(".temp") && names(folder)[1].endsWith(".temp"));
    }
}
