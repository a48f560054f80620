/*
 * Covers school news: a student reading an item, and staff publishing one with a picture, editing
 * it while deleting a picture, deleting an item, and leaving required fields empty. Each test
 * signs in, builds each activity with Robolectric from the Intent the previous screen started, and
 * drives it with School.tap. Results are checked on the server through StudioArticle actions, and
 * the article helper fetches one article's reply by id.
 */
package com.zalnovio.pboartist.school;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddSchoolNewsActivity;
import com.zalnovio.pboartist.activitys.EditSchoolNewsActivity;
import com.zalnovio.pboartist.activitys.SchollNewsActivity;
import com.zalnovio.pboartist.activitys.SchoolDetailActivity;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School news, read from the school tab, published, edited (pictures too) and deleted by staff. */
@RunWith(RobolectricTestRunner.class)
public class SchoolNewsTest {
    /**
     * This gives each test its own server, so the articles and pictures are the same at the start
     * of every test.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    private static JSONObject article(String id) throws Exception {
        return School.api("StudioArticle", "getArticleMsg", "article_id", id);
    }

    @Test
    public void readANewsItemFromTheSchoolTab() throws Exception {
        School.login("student");
        // The news screen gets the edit extra "-1", the value the school tab passes when it opens
        // news.
        SchollNewsActivity news = Robolectric.buildActivity(SchollNewsActivity.class,
                new Intent().putExtra("edit", "-1")).setup().get();
        // A student gets no publish entry.
        assertEquals(View.GONE, news.findViewById(R.id.txt_pub).getVisibility());
        ViewPager pages = news.findViewById(R.id.vp_news);
        // The list lives in the view of the pager's first page, which is reached through the
        // adapter.
        PullToRefreshListView first = ((MyOderViewPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.pull_refresh_list);
        ListView list = first.getRefreshableView();
        // 学校新闻's two items, newest first, between the pull-down and pull-up strips
        ServerStandIn.until(() -> list.getAdapter().getCount() == 4);
        // Position 1 is the first news item, because position 0 is the pull-down strip.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("我校学生在省联考中取得佳绩", detail.getStringExtra("title"));
        assertEquals("6", detail.getStringExtra("id"));

        SchoolDetailActivity shown = Robolectric.buildActivity(SchoolDetailActivity.class, detail).setup().get();
        LinearLayout pictures = shown.findViewById(R.id.ll_imgs);
        // The detail screen adds one child view per picture, and this item has two pictures.
        ServerStandIn.until(() -> pictures.getChildCount() == 2);
        assertEquals(View.GONE, shown.findViewById(R.id.txt_edit).getVisibility());
    }

    @Test
    public void principalPublishesANewsItemWithAPicture() throws Exception {
        School.login("admin");
        SchollNewsActivity news = Robolectric.setupActivity(SchollNewsActivity.class);
        School.tap(news.findViewById(R.id.txt_pub));
        Intent add = shadowOf(news).getNextStartedActivity();
        // Publishing from the news screen passes cat_id "20", and the list query below reads that
        // same category.
        assertEquals("20", add.getStringExtra("cat_id"));

        AddSchoolNewsActivity publish = Robolectric.buildActivity(AddSchoolNewsActivity.class, add).setup().get();
        GridView grid = publish.findViewById(R.id.pub_gridview);
        // a principal who is no teacher gets the add tile
        School.tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image));
        // The gallery pick is answered with a new 60×40 PNG written to the activity's cache
        // directory.
        School.pickPicture(publish);
        // The grid now shows the picked picture plus one more tile.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.et_title_pub)).setText("美术馆参观通知");
        ((EditText) publish.findViewById(R.id.et_content_pub)).setText("周六上午九点集合。");
        School.tap(publish.findViewById(R.id.btn_pub));
        ServerStandIn.until(publish::isFinishing);
        assertEquals("发布成功", School.toast());
        // The first row of page 1 is expected to be the item just published.
        JSONObject first = School.api("StudioArticle", "getArticleList", "studio_id", "1", "cat_id", "20",
                "p", "1", "per", "10").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("美术馆参观通知", first.getString("title"));
        assertEquals("周六上午九点集合。", first.getString("mob_text"));
        // One picture went up with the item, matching the single picture picked.
        assertEquals(1, first.getJSONArray("imglist").length());
    }

    @Test
    public void principalEditsANewsItemAndDeletesOneOfItsPictures() throws Exception {
        School.login("admin");
        // The detail screen is opened directly with the article id and category, without going
        // through the list.
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, new Intent()
                .putExtra("id", "6").putExtra("cat_id", "20")).setup().get();
        ServerStandIn.until(() -> ((LinearLayout) detail.findViewById(R.id.ll_imgs)).getChildCount() == 2);
        School.tap(detail.findViewById(R.id.txt_edit));
        // The editor is started for a result, so it is read from the for-result record.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;

        EditSchoolNewsActivity editor = Robolectric.buildActivity(EditSchoolNewsActivity.class, edit).setup().get();
        assertEquals("我校学生在省联考中取得佳绩", ((EditText) editor.findViewById(R.id.et_title_pub)).getText().toString());
        GridView grid = editor.findViewById(R.id.pub_gridview);
        View firstPicture = grid.getAdapter().getView(0, null, grid);
        // In the editor, each existing picture shows its delete button.
        assertEquals(View.VISIBLE, firstPicture.findViewById(R.id.bt_del).getVisibility());
        School.tap(firstPicture.findViewById(R.id.bt_del));
        // Confirming the dialog deletes the picture on the server right away, before the article
        // is saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerStandIn.until(() -> grid.getAdapter().getCount() == 2);
        JSONArray left = article("6").getJSONObject("data").getJSONObject("ArticleMsg").getJSONArray("imglist");
        // Android's org.json writes each slash as \/, hence the escaped form. Only the second
        // picture remains.
        assertEquals("[\"\\/img\\/work5.png\"]", left.toString());

        ((EditText) editor.findViewById(R.id.et_title_pub)).setText("省联考喜报");
        // Saving sends the changed title. The picture deletion was already sent when it was
        // confirmed.
        School.tap(editor.findViewById(R.id.btn_pub));
        ServerStandIn.until(editor::isFinishing);
        assertEquals("修改成功", School.toast());
        assertEquals("省联考喜报", article("6").getJSONObject("data").getJSONObject("ArticleMsg").getString("title"));
    }

    @Test
    public void principalDeletesANewsItem() throws Exception {
        School.login("admin");
        // Item 8 belongs to category 21, which is a different category from the one used by the
        // other tests.
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, new Intent()
                .putExtra("id", "8").putExtra("cat_id", "21")).setup().get();
        School.tap(detail.findViewById(R.id.txt_del));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerStandIn.until(detail::isFinishing);
        assertEquals("删除成功", School.toast());
        // After the deletion, the server replies to a request for that id with a non-zero code.
        assertTrue(article("8").getInt("code") != 0);
    }

    @Test
    public void publishingNeedsATitleAndAText() throws Exception {
        // The test signs in as a teacher, and the publish screen is opened without any extras.
        School.login("teacher");
        AddSchoolNewsActivity publish = Robolectric.setupActivity(AddSchoolNewsActivity.class);
        // The title is checked before the text, so with both empty only the title message appears.
        School.tap(publish.findViewById(R.id.btn_pub));
        assertEquals("请输入标题", School.toast());
        ((EditText) publish.findViewById(R.id.et_title_pub)).setText("标题");
        School.tap(publish.findViewById(R.id.btn_pub));
        assertEquals("请输入内容", School.toast());
        // A failed check leaves the screen open.
        assertTrue(!publish.isFinishing());
    }
}
