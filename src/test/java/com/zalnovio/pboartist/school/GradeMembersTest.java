/*
 * Opens a grade's members as the admin in two ways: from the grade grid of ClassListActivity, and
 * from the income screen's per-grade link into TempActivity. Each screen is built with Robolectric
 * from the intent the previous one started, so only that intent passes between them. The detail
 * screen shows student and teacher counts on its two tabs and lists the teachers once the teacher
 * tab is chosen.
 */
package com.zalnovio.pboartist.school;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.ClassListActivity;
import com.zalnovio.pboartist.activitys.GradeDetailActivity;
import com.zalnovio.pboartist.activitys.MyIncomeXZActivity;
import com.zalnovio.pboartist.activitys.TempActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The members of a grade (届), from the 我的 tab's grade list and from the income screen. */
@RunWith(RobolectricTestRunner.class)
public class GradeMembersTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    @Test
    public void studentsAndTeachersOfAGrade() throws Exception {
        School.login("admin");
        // The list is started with type "0" in its intent and loads two grades into the grid.
        ClassListActivity grades = Robolectric.buildActivity(ClassListActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        GridView grid = grades.findViewById(R.id.gridview_list);
        ServerStandIn.until(() -> grid.getAdapter().getCount() == 2);
        // Clicking position 1, the second grade, starts the detail screen with position 1 in its
        // extras.
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(grades).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("position", 0));

        // The detail screen is built from that exact started intent.
        GradeDetailActivity members = Robolectric.buildActivity(GradeDetailActivity.class, detail).setup().get();
        RadioButton students = members.findViewById(R.id.ra_video);
        RadioButton teachers = members.findViewById(R.id.ra_pic);
        // Both counts are filled in after loading, so the test waits until each label contains 人
        // before reading it.
        ServerStandIn.until(() -> students.getText().toString().contains("人") && teachers.getText().toString().contains("人"));
        assertEquals("学生(3人)", students.getText().toString());
        assertEquals("老师(1人)", teachers.getText().toString());
        // Choosing the teacher tab makes the teacher list visible.
        School.tap(teachers);
        PullToRefreshListView teacherList = members.findViewById(R.id.list_vip);
        assertEquals(View.VISIBLE, teacherList.getVisibility());
        ListAdapter rows = teacherList.getRefreshableView().getAdapter();
        // Adapter row 1 is read directly, with its view built without a parent.
        TextView name = rows.getView(1, null, null).findViewById(R.id.tv_group_mem_name);
        assertEquals("李老师", name.getText().toString());
    }

    @Test
    public void membersByGradeFromTheIncomeScreen() throws Exception {
        School.login("admin");
        MyIncomeXZActivity income = Robolectric.setupActivity(MyIncomeXZActivity.class);
        // This tap starts TempActivity, and the started intent is what builds the per-grade
        // screen.
        School.tap(income.findViewById(R.id.tv_yesMoney));
        TempActivity byGrade = Robolectric.buildActivity(TempActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        ListAdapter grid = ((PullToRefreshGridView) byGrade.findViewById(R.id.list_normal)).getRefreshableView().getAdapter();
        // The grade has one member once loaded, and the title names the grade.
        ServerStandIn.until(() -> grid.getCount() == 1);
        assertEquals("2026届", ((TextView) byGrade.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小丽", ((TextView) grid.getView(0, null, null).findViewById(R.id.tv_group_mem_name)).getText().toString());
    }
}
