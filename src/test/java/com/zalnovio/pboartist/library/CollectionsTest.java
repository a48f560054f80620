/*
 * Checks the collections screens. One test covers a user's own collections, including a screen
 * rotation during a load, and another covers followed teachers. A third has a student share
 * collected courseware that the teacher then sees in the school's lists. FocusActivity and
 * TeacherFocusActivity are driven through their ViewPager pages: page selects a tab and returns
 * its fragment, and grid unwraps a pull-to-refresh grid inside it. Screens pass the chosen
 * resource, teacher and school through static Constant fields, which the tests assert or wait on.
 */
package com.zalnovio.pboartist.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.EditPublicActivity;
import com.zalnovio.pboartist.activitys.FocusActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.activitys.TeacherDetailActivity;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.videos.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections, sharing them with the school, the school's shared collections. */
public class CollectionsTest extends LibraryTestBase {
    static Fragment page(FocusActivity host, int index) {
        // The tab is selected and the main looper drained before the fragment is fetched, so its
        // views exist when the caller reads them.
        ViewPager pager = host.findViewById(R.id.main_viewPage);
        pager.setCurrentItem(index);
        shadowOf(getMainLooper()).idle();
        // The fragment comes from the pager's adapter with getItem, and the caller reads its views
        // through getView.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static GridView grid(Fragment page, int id) {
        // PullToRefreshGridView wraps the real GridView. Adapter counts and clicks go to
        // getRefreshableView.
        return ((PullToRefreshGridView) page.getView().findViewById(id)).getRefreshableView();
    }

    /** The collections tab of the home's bottom bar, for this account. */
    static FocusActivity myCollections(String account) throws Exception {
        Lib.login(account);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In the home's bottom bar, ll_discover is the entry that opens FocusActivity.
        Lib.tap(home, R.id.ll_discover);
        return Lib.next(home, FocusActivity.class);
    }

    /** The 我的 tab, once it has the user's school from the server, then its collections entry. */
    static TeacherFocusActivity schoolCollections(String entry) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lib.tap(home, R.id.ll_my);
        MyActivity my = Lib.next(home, MyActivity.class);
        // The collections entry is tapped only after the 我的 screen has stored studio 1 in
        // Constant.studioId.
        ServerStandIn.until(() -> "1".equals(Constant.studioId));
        // The entry's view id is looked up by name through getIdentifier, so callers pass a
        // resource name such as ll_shoucang.
        Lib.tap(my, my.getResources().getIdentifier(entry, "id", my.getPackageName()));
        return Lib.next(my, TeacherFocusActivity.class);
    }

    @Test
    public void collectTabListsMyBooksAndOpensOne() throws Exception {
        FocusActivity focus = myCollections("student");
        GridView books = grid(page(focus, 0), R.id.pull_refresh_grid);
        ServerStandIn.until(() -> books.getAdapter() != null && books.getCount() == 1);
        // On a user's own collections page, the btn_bianji button is hidden.
        assertEquals(View.GONE, page(focus, 0).getView().findViewById(R.id.btn_bianji).getVisibility());
        Taps.pickDrawn(books, 0);
        Lib.next(focus, LearningResourceDetailActivity.class);
        assertEquals("1", Constant.resourceID);

        // the screen turned while a category's books load: the reply finds the old page's views gone
        ActivityController<FocusActivity> turning = Robolectric.buildActivity(FocusActivity.class).setup();
        Fragment old = page(turning.get(), 0);
        // The second getList answer is this new screen's first load, since the earlier screen made
        // the first.
        ServerStandIn.untilAnswered("BookCollect", "getList", 2);
        ((GridView) old.getView().findViewById(R.id.gv_carts)).performItemClick(null, 0, 0);
        turning.recreate();
        // Getting the third answer through, with no crash from the destroyed page's views, is the
        // whole check.
        ServerStandIn.untilAnswered("BookCollect", "getList", 3);
    }

    @Test
    public void followedTeachersTabListsThemAndOpensOne() throws Exception {
        FocusActivity focus = myCollections("student");
        // Tab index 4 holds the followed teachers as a RecyclerView, so rows are read as laid-out
        // children rather than through an adapter count.
        RecyclerView teachers = page(focus, 4).getView().findViewById(R.id.recyclerView_teachers);
        ServerStandIn.until(() -> teachers.getChildCount() == 1);
        assertTrue(Taps.text(teachers.getChildAt(0)).contains("张名师"));
        teachers.getChildAt(0).performClick();
        Lib.next(focus, TeacherDetailActivity.class);
        // Opening a teacher stores the teacher's id in the static Constant.teacherId.
        assertEquals("5", Constant.teacherId);
    }

    @Test
    public void sharingACollectedCoursewareShowsItToTheSchool() throws Exception {
        Lib.login("student");
        // The student's entry is ll_student_shoucang, and the courseware sits on page 1.
        TeacherFocusActivity mine = schoolCollections("ll_student_shoucang");
        Fragment courseware = page(mine, 1);
        GridView grid = grid(courseware, R.id.pull_refresh_grid_course);
        ServerStandIn.until(() -> grid.getAdapter() != null && grid.getCount() == 2);
        // the category strip above: 全部 and the three teaching categories; one narrows the grid
        GridView strip = courseware.getView().findViewById(R.id.gv_carts_course);
        ServerStandIn.until(() -> strip.getAdapter() != null && strip.getCount() == 4);
        // Picks are made on the category strip. Index 2 narrows the grid to one item, and index 0
        // (全部) brings back both.
        Taps.pickDrawn(strip, 2);
        ServerStandIn.until(() -> grid.getCount() == 1);
        Taps.pickDrawn(strip, 0);
        ServerStandIn.until(() -> grid.getCount() == 2);
        Button publish = courseware.getView().findViewById(R.id.btn_bianji);
        // Unlike the own-collections page, this courseware page shows btn_bianji, which opens the
        // screen for choosing what to share.
        assertEquals(View.VISIBLE, publish.getVisibility());
        Lib.tap(publish);
        EditPublicActivity edit = Lib.next(mine, EditPublicActivity.class);
        GridView items = ((PullToRefreshGridView) edit.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        assertEquals(2, items.getCount());
        // Both items are tapped through views built by the adapter, which marks each one before
        // publishing.
        Lib.tap(items.getAdapter().getView(0, null, items));
        Lib.tap(items.getAdapter().getView(1, null, items));
        Lib.tap(edit, R.id.btn_pub);
        ServerStandIn.until(() -> "设置成功".equals(Lib.toast()));

        Lib.login("teacher");
        // The teacher is signed in after the share, and the school's collections are opened
        // through ll_shoucang.
        TeacherFocusActivity school = schoolCollections("ll_shoucang");
        // the pictures students made public (学校图书)
        GridView pictures = grid(page(school, 4), R.id.pull_refresh_grid);
        Taps.pickDrawn(pictures, 0);
        // getNextStartedActivity takes the intent off the queue, so this picture's viewer is not
        // the one Lib.next returns below.
        assertEquals(ShowPicActivity.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());
        GridView shared = grid(page(school, 5), R.id.pull_refresh_grid_course);
        // Page 5 lists the courseware students have shared, so both items the student published
        // appear there.
        ServerStandIn.until(() -> shared.getAdapter() != null && shared.getCount() == 2);
        Taps.pickDrawn(shared, 1);
        ShowPicActivity viewer = Lib.next(school, ShowPicActivity.class);
        // Shared courseware opens with editable set to "N", and the collect button is hidden.
        assertEquals("N", viewer.getIntent().getStringExtra("editable"));
        assertEquals(View.GONE, viewer.findViewById(R.id.img_collect).getVisibility());
    }
}
