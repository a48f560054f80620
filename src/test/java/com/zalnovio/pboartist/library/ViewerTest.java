/*
 * Robolectric tests of ShowPicActivity, using the server, the Lib helpers and the login that
 * LibraryTestBase supplies. The first test reaches the viewer as a user does, by clicking the
 * first picture of the resource detail grid. It then checks that the page counter and the collect
 * label follow each swipe, that collecting writes to the server for the picture on show, and that
 * the mono and grid buttons toggle. The second test starts the viewer straight from an intent,
 * taps save, and checks that a download task for the same URL points into the save folder.
 */
package com.zalnovio.pboartist.library;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture viewer: swipe, collect, mono, grid, save. */
public class ViewerTest extends LibraryTestBase {
    @Test
    public void viewerSwipesCollectsTheShownPictureAndTogglesMonoAndGrid() throws Exception {
        Lib.login("student3");
        // The static resource id is set before the detail screen is built; resource 2 is the one
        // the next wait expects to list two pictures.
        Constant.resourceID = "2";
        LearningResourceDetailActivity detail = Robolectric.buildActivity(LearningResourceDetailActivity.class).setup().get();
        // Clicking position 0 before the grid holds its items would hit nothing, so its count is
        // polled first.
        ServerStandIn.until(() -> ((android.widget.GridView) detail.findViewById(R.id.gv_pics)).getCount() == 2);
        ((android.widget.GridView) detail.findViewById(R.id.gv_pics)).performItemClick(null, 0, 0);
        ShowPicActivity viewer = Lib.next(detail, ShowPicActivity.class);
        TextView count = viewer.findViewById(R.id.mTvImageCount);
        TextView collect = viewer.findViewById(R.id.img_collect);
        assertEquals("1/2", count.getText().toString());
        assertEquals(View.VISIBLE, collect.getVisibility());

        ((ViewPager) viewer.findViewById(R.id.photo_viewpager)).setCurrentItem(1);
        // The counter is read straight after the swipe with no wait, while the collect label below
        // needs one.
        assertEquals("2/2", count.getText().toString());
        // the second picture's 收藏 state, asked on the swipe, has come
        ServerStandIn.untilAnswered("ImgCollect", "is_collect", 2);
        // Tapping only after that answer means the tap acts on the second picture's loaded state.
        Lib.tap(collect);
        ServerStandIn.until(() -> "已收藏".equals(collect.getText().toString()));
        // Page 1 of the viewer is work4.png, so the server is asked about that URL and not the
        // first picture's.
        String shown = server.url() + "/img/work4.png";
        assertEquals("Y", Lib.api("ImgCollect&is_collect", "token", Lib.token(), "img", shown).getJSONObject("data").getString("is_collect"));
        ((ViewPager) viewer.findViewById(R.id.photo_viewpager)).setCurrentItem(0);
        // Swiping back shows 收藏 again, so the label tracks each picture rather than the last tap.
        ServerStandIn.until(() -> "收藏".equals(collect.getText().toString()));

        TextView mono = viewer.findViewById(R.id.show_heibai);
        Lib.tap(mono);
        assertEquals("彩色", mono.getText().toString());
        Lib.tap(viewer, R.id.show_line);
        // The grid toggle keeps its state as the Integer tag 1 on the button after one tap.
        assertEquals(1, viewer.findViewById(R.id.show_line).getTag());
    }

    @Test
    public void viewerSavesThePictureIntoTheDownloadCache() throws Exception {
        Lib.storage();
        String url = server.url() + "/img/work3.png";
        // The intent carries a one-URL list, start position 0 and show_down "1", with no detail
        // screen before the viewer.
        ShowPicActivity viewer = Robolectric.buildActivity(ShowPicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(url))).putExtra("position", 0)
                .putExtra("show_down", "1")).setup().get();
        Lib.tap(viewer, R.id.txt_save);
        assertEquals("任务已添加", Lib.toast());
        File folder = new File(Environment.getExternalStorageDirectory(), "pbimg/保存的图片");
        boolean queued = false;
        // The |= keeps the flag true once any task matches; a task matches on its URL and its
        // file's parent folder, so the file name is not checked.
        for (DownloadEntity task : Aria.download(this).getTaskList()) {
            queued |= url.equals(task.getUrl()) && folder.equals(new File(task.getFilePath()).getParentFile());
        }
        assertTrue(queued);
        // Last, waits until one file has appeared in that folder.
        Lib.untilDownloaded(folder, 1);
    }
}
