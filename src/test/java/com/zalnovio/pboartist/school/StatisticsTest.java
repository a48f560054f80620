/*
 * Robolectric tests that log in as the admin account, open the two school statistics screens and
 * compare what they show with the data served by the ServerStandIn rule. The totals test waits for
 * seven rows and reads the first three texts. The login test waits for the people count, then
 * makes its own loginStatistics call of type "1" with the same token and expects both screen
 * numbers to match.
 */
package com.zalnovio.pboartist.school;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.CountChartActivity;
import com.zalnovio.pboartist.activitys.StudioCountActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The school's totals and its login statistics. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    @Test
    public void schoolTotals() throws Exception {
        School.login("admin");
        StudioCountActivity screen = Robolectric.setupActivity(StudioCountActivity.class);
        LinearLayout rows = screen.findViewById(R.id.ll_count);
        // The screen fills its rows after it is set up, so the test waits for all seven rows
        // before reading any.
        ServerStandIn.until(() -> rows.getChildCount() == 7);
        assertEquals("学生总数: 4", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("教师总数: 1", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("班级总数: 3", ((TextView) rows.getChildAt(2)).getText().toString());
    }

    @Test
    public void loginStatisticsOfTheLastSevenDays() throws Exception {
        String token = School.login("admin");
        CountChartActivity screen = Robolectric.setupActivity(CountChartActivity.class);
        TextView people = screen.findViewById(R.id.txt_num1);
        ServerStandIn.until(() -> people.length() > 0);
        // The expected values come from the same endpoint the screen uses, not from literals, so
        // the check holds whatever counts the data gives.
        JSONObject week = School.api("UserAccount", "loginStatistics", "token", token, "type", "1").getJSONObject("data");
        assertEquals(week.getString("people"), people.getText().toString());
        assertEquals(week.getString("num"), ((TextView) screen.findViewById(R.id.txt_num2)).getText().toString());
    }
}
