/*
 * Robolectric tests of the culture course screens, using the Taps helpers against the
 * ServerStandIn rule's data. The free-course test goes from 更多服务 through the 文化课 cell and the
 * first category to a course whose WebView content must include its question text. The paid test
 * stores an expiry under study_expiration_time3 through SPUtils, then opens category "2". An
 * expired or "null" expiry must bring a dialog whose OK leads through WenHuaBuyTimeActivity to
 * PayActivity; a far-future expiry opens the course directly.
 */
package com.zalnovio.pboartist.videos;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.PayActivity;
import com.zalnovio.pboartist.activitys.ThirdServiceActivity;
import com.zalnovio.pboartist.activitys.WenHuaBuyTimeActivity;
import com.zalnovio.pboartist.activitys.WenHuaKeDetailActivity;
import com.zalnovio.pboartist.activitys.WenHuaKeKindActivity;
import com.zalnovio.pboartist.activitys.WenhuaKeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Culture courses from 更多服务 › 文化课, the paid-time check by category, and buying time. */
@RunWith(RobolectricTestRunner.class)
public class CultureCoursesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    public void aFreeCourseOpensWithItsQuestions() throws Exception {
        login("student");
        ThirdServiceActivity more = next(home("更多服务"), ThirdServiceActivity.class);
        pick((GridView) more.findViewById(R.id.gv_menu), 1);
        WenhuaKeActivity culture = next(more, WenhuaKeActivity.class);
        GridView cats = culture.findViewById(R.id.gv_menu);
        shows(cats, "数学");
        pick(cats, 0);
        WenHuaKeKindActivity chinese = next(culture, WenHuaKeKindActivity.class);
        GridView courses = grid(chinese);
        shows(courses, "唐诗名篇精讲");
        pick(courses, 0);
        WenHuaKeDetailActivity course = next(chinese, WenHuaKeDetailActivity.class);
        shows(course.findViewById(R.id.tv_title), "唐诗名篇精讲");
        // The content is loaded only after the course arrives, so the test waits until
        // Robolectric's WebView shadow has recorded a loadDataWithBaseURL call before reading its
        // data.
        ServerStandIn.until(() -> shadowOf((WebView) course.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) course.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("绝句有几句？"));
    }

    @Test
    public void paidCoursesFollowTheirCategorysExpiry() throws Exception {
        // Yesterday is the current time minus 86400000 ms (one day), formatted in the same
        // yyyy-MM-dd shape the stored expiry uses.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        // ran out yesterday at 10:50; read as mm:hh:ss it would last until tomorrow
        assertBuy("2", yesterday + " 10:50:00", true);
        // The literal text "null" as a stored expiry must also count as expired.
        assertBuy("2", "null", true);
        assertBuy("2", "2099-01-01 10:50:00", false);
    }

    private void assertBuy(String index, String expiry, boolean buy) throws Exception {
        SPUtils.getInstance().put("study_expiration_time3", expiry);
        // Clears the recorded dialogs, so getLatestDialog can only return one opened during this
        // call.
        ShadowDialog.reset();
        WenHuaKeKindActivity maths = start(WenHuaKeKindActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WenHuaKeKindActivity.class).putExtra("cat_id", "2").putExtra("name", "数学"));
        shows(grid(maths), "函数图像与性质");
        pick(grid(maths), 0);
        if (!buy) {
            next(maths, WenHuaKeDetailActivity.class);
            return;
        }
        // When a purchase is expected, picking a course opens a dialog whose tv_ok starts the buy
        // screen, and that intent must carry the given index.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(index, shadowOf(maths).peekNextStartedActivity().getStringExtra("index"));
        WenHuaBuyTimeActivity time = next(maths, WenHuaBuyTimeActivity.class);
        ViewPager pages = time.findViewById(R.id.viewpager);
        ServerStandIn.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The buy screen has three pages and must open on page 1; the fragment at that position
        // holds gv_course.
        assertEquals(1, pages.getCurrentItem());
        GridView paid = time.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.gv_course);
        shows(paid, "函数图像与性质");
        pickDrawn(paid, 0);
        next(time, PayActivity.class);
    }

    static GridView grid(WenHuaKeKindActivity screen) {
        // The helpers need the GridView inside the pull-to-refresh wrapper, not the wrapper
        // itself.
        return ((PullToRefreshGridView) screen.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }
}
