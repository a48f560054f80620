/*
 * Checks the 学校 tab that MainActivity opens from ll_cart. For an admin, it checks the ad text, a
 * two-page banner, the visible staff row, and that news opens with the edit extra "-1". For a
 * student and then a parent, it checks which menu rows are shown or hidden. It also checks that
 * opening the tab first requires a login and then a bound school. Parent mode is set by storing
 * the parent's values with SPUtils and building the tab again.
 */
package com.zalnovio.pboartist.school;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.SchollNewsActivity;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 学校 tab. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTabTest {
    /**
     * This gives each test its own server, so the ad and banner data are the same in every test.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Running the main looper's remaining work after each test keeps posted callbacks from
     * reaching the next test.
     */
    @After
    public void idle() {
        School.idle();
    }

    @Test
    public void schoolTabShowsBannerAdAndTheStaffMenu() throws Exception {
        School.login("admin");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_cart is the home screen's entry for the school tab.
        School.tap(home.findViewById(R.id.ll_cart));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherManagerActivity2.class.getName(), next.getComponent().getClassName());

        TeacherManagerActivity2 tab = Robolectric.buildActivity(TeacherManagerActivity2.class, next).setup().get();
        TextView ad = tab.findViewById(R.id.txt_ad);
        // The condition is a non-empty ad text, since the ad is loaded after the tab is set up.
        ServerStandIn.until(() -> ad.getText().length() > 0);
        assertEquals("青禾画室 2026 届招生中，咨询电话 0571-88880000", ad.getText().toString());
        // The banner view holds its ViewPager as child 0, and that pager's adapter supplies the
        // pages.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        ServerStandIn.until(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        // ll_ls is shown to the admin but hidden from students and parents.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_ls).getVisibility());

        School.tap(tab.findViewById(R.id.ll_zixun));
        next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SchollNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("edit"));
    }

    @Test
    public void parentsAndStudentsSeeLessOfTheMenu() throws Exception {
        School.login("student");
        TeacherManagerActivity2 tab = Robolectric.setupActivity(TeacherManagerActivity2.class);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_ls).getVisibility());
        // A student still sees ll_one, whereas a parent sees it hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_one).getVisibility());

        // This signs in a parent linked to the student account, and the reply supplies the
        // student_id stored next.
        JSONObject parent = School.api("UserParent", "login", "student_account", "student",
                "account", "13900000006", "password", "123456").getJSONObject("data");
        // Storing jiazhang "1" and the student id marks the session as a parent's. A new tab is
        // then built after these values are stored.
        SPUtils.getInstance().put("jiazhang", "1");
        SPUtils.getInstance().put("student_id", parent.getString("student_id"));
        tab = Robolectric.setupActivity(TeacherManagerActivity2.class);
        // Each of these rows is hidden in parent mode, while the news entry ll_zixun stays
        // visible.
        for (int id : new int[]{R.id.ll_one, R.id.ll_three, R.id.ll_shouyi, R.id.ll_count, R.id.ll_count2,
                R.id.ll_ls, R.id.ll_discover}) {
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_zixun).getVisibility());
    }

    @Test
    public void theTabNeedsALoginAndASchool() throws Exception {
        // Without any stored login, tapping the tab opens LoginActivity instead of the tab.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        School.tap(home.findViewById(R.id.ll_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // This account has no bound school, so the tap shows the binding message instead.
        School.login("topteacher2");
        School.tap(home.findViewById(R.id.ll_cart));
        assertEquals("您还没绑定学校，请到我的-身份认证中绑定", School.toast());
        // A null next Intent shows that the tap started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
