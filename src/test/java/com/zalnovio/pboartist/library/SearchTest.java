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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The global search, the resource search. */
public class SearchTest extends LibraryTestBase {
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

    @Test
    public void globalSearchFromTheHomeMenuFindsBooksByKeywordAndHotTag() throws Exception {
        SearchWmmActivity search = Lib.module(Lib.home(), "搜索", SearchWmmActivity.class);
        Fragment books = tab(search, 1);
        ViewGroup hot = books.getView().findViewById(R.id.gv_hotSearch);
        ServerStandIn.until(() -> hot.getChildCount() == 2);
        TextView portrait = hot.getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("头像", portrait.getText().toString());
        GridView grid = books.getView().findViewById(R.id.recyclerView);
        Lib.tap(portrait);
        ServerStandIn.until(() -> grid.getCount() == 1);
        assertEquals(View.GONE, books.getView().findViewById(R.id.ll_lately).getVisibility());

        search(search, "色彩");
        ServerStandIn.until(() -> grid.getCount() == 1 && "色彩静物高分卷".equals(((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.tv_name)).getText().toString()));
        grid.performItemClick(null, 0, 0);
        Lib.next(search, LearningResourceDetailActivity.class);
        assertEquals("3", Constant.resourceID);
    }

    @Test
    public void resourceSearchFromTheBooksTabFindsCourseware() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lib.tap(home, R.id.ll_news);
        NewPicActivity2 books = Lib.next(home, NewPicActivity2.class);
        Lib.tap(books, R.id.ll_search);
        LearningResourceSearchActivity search = Lib.next(books, LearningResourceSearchActivity.class);
        Fragment courseware = tab(search, 2);
        GridView grid = courseware.getView().findViewById(R.id.recyclerView);
        search(search, "速写");
        ServerStandIn.until(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        ServerStandIn.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        HotActivityDetailActivity detail = Lib.next(search, HotActivityDetailActivity.class);
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_pics)).getCount());
    }
}
