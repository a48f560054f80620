/*
 * Checks the 书库 tab's category filter and a learning resource's detail screen. The detail screen
 * covers its pictures, the collect toggle, the picture viewer and the Aria downloads. Both tests
 * use the Lib helpers and the server field inherited from LibraryTestBase. Changes that arrive
 * later are waited for with ServerStandIn.until. The selected resource passes between screens
 * through the static Constant.resourceID, so the second test sets it before building the detail
 * activity.
 */
package com.zalnovio.pboartist.library;

import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.NewPicActivity2;
import com.zalnovio.pboartist.activitys.ShowPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The 书库 tab, a resource's detail: pictures, collect, download, purchase bar. */
public class BooksTest extends LibraryTestBase {
    @Test
    public void booksTabFiltersByCategoryAndOpensAResource() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lib.tap(home, R.id.ll_news);
        NewPicActivity2 books = Lib.next(home, NewPicActivity2.class);
        GridView grid = ((PullToRefreshGridView) books.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // The grid is unfiltered at first and must reach 4 items before the category list is used.
        ServerStandIn.until(() -> grid.getAdapter() != null && grid.getCount() == 4);

        ExpandableListView cats = books.findViewById(R.id.list_expand);
        assertEquals(4, cats.getExpandableListAdapter().getGroupCount());
        // The group row at index 2 is built through the adapter, so its label can be checked and
        // the row passed as the clicked view.
        View colour = cats.getExpandableListAdapter().getGroupView(2, false, null, cats);
        assertEquals("色彩资料", ((TextView) colour.findViewById(R.id.txt_cat)).getText().toString());
        cats.performItemClick(colour, 2, 2);
        // Filtering by 色彩资料 leaves one item, and the screen title changes to the category name.
        ServerStandIn.until(() -> grid.getCount() == 1);
        assertEquals("色彩资料", ((TextView) books.findViewById(R.id.title)).getText().toString());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        LearningResourceDetailActivity detail = Lib.next(books, LearningResourceDetailActivity.class);
        // Opening a grid item sets the static Constant.resourceID. The detail screen reads it
        // instead of an intent extra.
        assertEquals("3", Constant.resourceID);
        TextView title = detail.findViewById(R.id.tv_title);
        ServerStandIn.until(() -> "色彩静物高分卷".equals(title.getText().toString()));
    }

    @Test
    public void resourceDetailShowsPicturesCollectsAndDownloads() throws Exception {
        Lib.login("student2");
        // Set before the activity is built, because the detail screen reads Constant.resourceID
        // when it loads.
        Constant.resourceID = "1";
        LearningResourceDetailActivity detail = Robolectric.buildActivity(LearningResourceDetailActivity.class).setup().get();
        GridView pics = detail.findViewById(R.id.gv_pics);
        TextView collect = detail.findViewById(R.id.tv_coll);
        ServerStandIn.until(() -> pics.getCount() == 3);
        assertEquals("作者：张远山", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
        // The test waits for the first is_collect answer before tapping. After that, the label
        // turning into 已收藏 can only come from the tap.
        ServerStandIn.untilAnswered("BookCollect", "is_collect", 1);

        Lib.tap(collect);
        ServerStandIn.until(() -> "已收藏".equals(collect.getText().toString()));
        // Asks the server directly, with the same token and article, to confirm the collect was
        // stored and not just shown.
        assertEquals("Y", Lib.api("BookCollect&is_collect", "token", Lib.token(), "type", "1", "article_id", "1")
                .getJSONObject("data").getString("is_collect"));

        pics.performItemClick(null, 1, 1);
        ShowPicActivity viewer = Lib.next(detail, ShowPicActivity.class);
        // The position is zero-based, so the click on item 1 opens the viewer at 2 of 3.
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.mTvImageCount)).getText().toString());
        // The viewer receives every picture URL. Entry 1 is checked against the running server's
        // base address.
        assertEquals(server.url() + "/img/work2.png", viewer.getIntent().getStringArrayListExtra("urls").get(1));

        // download all pictures: Aria tasks into pbimg/<title>/, hidden as .temp
        Lib.storage();
        Lib.tap(detail, R.id.img_down);
        assertEquals("任务已添加", Lib.toast());
        File folder = new File(Environment.getExternalStorageDirectory(), "pbimg/素描头像范画 12 张");
        List<String> queued = new ArrayList<>();
        for (DownloadEntity task : Aria.download(this).getTaskList()) {
            // Only tasks in this resource's folder whose path ends in .temp are counted, which
            // leaves out tasks from other resources and finished files.
            if (folder.equals(new File(task.getFilePath()).getParentFile()) && task.getFilePath().endsWith(".temp")) {
                queued.add(task.getUrl());
            }
        }
        assertEquals(3, queued.size());
        // Waits until the folder holds the three finished downloads.
        Lib.untilDownloaded(folder, 3);
        Lib.tap(detail, R.id.img_down);
        // A second tap on the same resource adds no tasks and shows 任务已存在.
        assertEquals("任务已存在", Lib.toast());
    }
}
