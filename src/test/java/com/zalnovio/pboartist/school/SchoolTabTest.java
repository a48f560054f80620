package com.zalnovio.pboartist.school;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.SchollNewsActivity;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B1: the 学校 tab. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTabTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    @Test
    public void schoolTabShowsBannerAdAndTheStaffMenu() throws Exception {
        School.login("admin");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        School.tap(home.findViewById(R.id.ll_cart));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherManagerActivity2.class.getName(), next.getComponent().getClassName());

        TeacherManagerActivity2 tab = Robolectric.buildActivity(TeacherManagerActivity2.class, next).setup().get();
        TextView ad = tab.findViewById(R.id.txt_ad);
        ServerStandIn.until(() -> ad.getText().length() > 0);
        assertEquals("青禾画室 2026 届招生中，咨询电话 0571-88880000", ad.getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        ServerStandIn.until(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_ls).getVisibility());

        School.tap(tab.findViewById(R.id.ll_zixun));
        next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SchollNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("edit"));
    }
}
