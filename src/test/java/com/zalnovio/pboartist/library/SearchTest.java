/*
 * Drives SearchWmmActivity and LearningResourceSearchActivity. tab pages the ViewPager to a tab
 * and returns its fragment, search types a keyword and taps search, and page reads a tab's private
 * page field to learn the next page it asks for. The tests cover results by hot tag and by
 * keyword, and a search with no results emptying the grid. They also cover a failed load-more
 * putting page back, and a courseware request sent just before a search screen is destroyed being
 * answered.
 */
package com.zalnovio.pboartist.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceSearchActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.NewPicActivity2;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The global search, the resource search. */
public class SearchTest extends LibraryTestBase {
    /**
     * The pager is moved and the looper idled before getItem, so the tab's view exists when the
     * test reads it.
     */
    static Fragment tab(SearchWmmActivity search, int index) {
        ViewPager pager = search.findViewById(R.id.main_viewPage);
        pager.setCurrentItem(index);
        shadowOf(getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static void search(SearchWmmActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        Lib.tap(search, R.id.tv_search);
    }

    /** The page a search tab asks for next. */
    static int page(Fragment tab) throws Exception {
        // getDeclaredField sees only fields declared on the fragment's own class; one declared on
        // a superclass would throw NoSuchFieldException.
        Field page = tab.getClass().getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(tab);
    }

    @Test
    public void globalSearchFromTheHomeMenuFindsBooksByKeywordAndHotTag() throws Exception {
        SearchWmmActivity search = Lib.module(Lib.home(), "搜索", SearchWmmActivity.class);
        Fragment books = tab(search, 1);
        ViewGroup hot = books.getView().findViewById(R.id.gv_hotSearch);
        // The hot tags fill in only after a server reply; child 1 is the 头像 tag.
        ServerStandIn.until(() -> hot.getChildCount() == 2);
        TextView portrait = hot.getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("头像", portrait.getText().toString());
        GridView grid = books.getView().findViewById(R.id.recyclerView);
        Lib.tap(portrait);
        ServerStandIn.until(() -> grid.getCount() == 1);
        // After a search the recent-searches block ll_lately is hidden.
        assertEquals(View.GONE, books.getView().findViewById(R.id.ll_lately).getVisibility());

        search(search, "色彩");
        ServerStandIn.until(() -> grid.getCount() == 1 && "色彩静物高分卷".equals(((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.tv_name)).getText().toString()));
        grid.performItemClick(null, 0, 0);
        Lib.next(search, LearningResourceDetailActivity.class);
        // Clicking a book result sets the shared Constant.resourceID before the detail opens, here
        // to "3".
        assertEquals("3", Constant.resourceID);

        // a new keyword that finds nothing leaves none of the last results
        search(search, "油画");
        // With no match for the new keyword the grid drops to 0, so no row from 色彩 stays.
        ServerStandIn.until(() -> grid.getCount() == 0);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgain() throws Exception {
        SearchWmmActivity search = Lib.module(Lib.home(), "搜索", SearchWmmActivity.class);
        Fragment books = tab(search, 1);
        search(search, "色彩");
        GridView bookGrid = books.getView().findViewById(R.id.recyclerView);
        ServerStandIn.until(() -> bookGrid.getCount() == 1);
        try (ServerSocket closed = new ServerSocket(0)) {
            // The port is free while bound and has no listener once closed, so the load-more fails
            // to connect.
            Constant.baseUrl = "http://localhost:" + closed.getLocalPort();
        }
        Lib.pullUp(books.getView().findViewById(R.id.smartrefresh));
        // The pull-up raises page to 2 at once. After the failure it falls back to 1, so the same
        // page is asked for next time.
        assertEquals(2, page(books));
        ServerStandIn.until(() -> page(books) == 1);

        // the courseware tab, when the server answers with an error code
        Constant.baseUrl = server.url();
        Fragment courseware = tab(search, 3);
        search(search, "速写");
        GridView coursewareGrid = courseware.getView().findViewById(R.id.recyclerView);
        ServerStandIn.until(() -> coursewareGrid.getCount() == 1);
        // Same host, unknown path, so the reply is an error code rather than a refused connection.
        Constant.baseUrl = server.url() + "/gone";
        Lib.pullUp(courseware.getView().findViewById(R.id.smartrefresh));
        assertEquals(2, page(courseware));
        ServerStandIn.until(() -> page(courseware) == 1);
    }

    @Test
    public void resourceSearchFromTheBooksTabFindsCourseware() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lib.tap(home, R.id.ll_news);
        NewPicActivity2 books = Lib.next(home, NewPicActivity2.class);
        Lib.tap(books, R.id.ll_search);
        LearningResourceSearchActivity search = Lib.next(books, LearningResourceSearchActivity.class);
        // tab and search accept this screen, so it must be a SearchWmmActivity subclass; index 2
        // is its courseware tab.
        Fragment courseware = tab(search, 2);
        GridView grid = courseware.getView().findViewById(R.id.recyclerView);
        search(search, "速写");
        ServerStandIn.until(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        ServerStandIn.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        HotActivityDetailActivity detail = Lib.next(search, HotActivityDetailActivity.class);
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_pics)).getCount());

        // a courseware tapped just before the search is left: its late reply is dropped
        ActivityController<LearningResourceSearchActivity> again = Robolectric.buildActivity(LearningResourceSearchActivity.class).setup();
        GridView found = tab(again.get(), 2).getView().findViewById(R.id.recyclerView);
        search(again.get(), "速写");
        ServerStandIn.until(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        again.pause().stop().destroy();
        // The count of 2 matches the two courseware clicks in this test; the second reply arrives
        // after its screen is gone.
        ServerStandIn.untilAnswered("Teach", "getTeachMsg", 2);
    }
}
