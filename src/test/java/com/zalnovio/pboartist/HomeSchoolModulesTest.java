/*
 * Taps each school entry of the home menu and checks the screen it opens against the server's
 * data. The Taps helpers tap a home menu entry and follow the activity that tap starts. Most tests
 * call myTab with a user name first; the test that skips it expects a login prompt instead. Each
 * test gets its own server process through the ServerStandIn rule.
 */
package com.zalnovio.pboartist;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.activitys.ClassListActivity2;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity2;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.MyClassActivity;
import com.zalnovio.pboartist.activitys.StudentListActivity2;
import com.zalnovio.pboartist.activitys.TeachWorkActivity2;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity;
import com.zalnovio.pboartist.works.Login;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalnovio.pboartist.videos.Taps.find;
import static com.zalnovio.pboartist.videos.Taps.home;
import static com.zalnovio.pboartist.videos.Taps.idle;
import static com.zalnovio.pboartist.videos.Taps.myTab;
import static com.zalnovio.pboartist.videos.Taps.next;
import static com.zalnovio.pboartist.videos.Taps.pick;
import static com.zalnovio.pboartist.videos.Taps.shows;
import static com.zalnovio.pboartist.videos.Taps.tap;
import static com.zalnovio.pboartist.videos.Taps.text;
import static com.zalnovio.pboartist.videos.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The school modules of the home menu: each opens its screen on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolModulesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        // Runs main-looper work the test left posted before the rule stops the server, since
        // @After methods run inside the rule.
        idle();
    }

    @Test
    public void mySchoolOpensTheSchoolHomeWithItsAd() throws Exception {
        myTab("teacher");
        // next takes the activity started from the home screen and expects it to be a
        // TeacherManagerActivity.
        Activity school = next(home("我的学校"), TeacherManagerActivity.class);
        shows(school.findViewById(R.id.txt_ad), "青禾画室 2026 届招生中");
    }

    @Test
    public void myClassesListsTheTeachersClasses() throws Exception {
        myTab("teacher");
        Activity classes = next(home("我的班级"), ClassListActivity2.class);
        shows(classes.findViewById(R.id.gridview_list), "2026届速写班");
    }

    @Test
    public void myClassesOpenAfterAnotherUserPickedALaterGrade() throws Exception {
        myTab("teacher");
        Activity classes = next(home("我的班级"), ClassListActivity2.class);
        shows(classes.findViewById(R.id.gridview_list), "2026届速写班");
        tap(classes.findViewById(R.id.tv_title));
        // Tapping the title opens the grade popup, and the pick takes its second entry, index 1.
        pick(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class), 1);
        // the student sees one grade only; the index kept on this device is past it
        myTab("student");
        // The stored grade index lies past the student's single grade, yet the list must still
        // show that grade's class.
        shows(next(home("我的班级"), ClassListActivity2.class).findViewById(R.id.gridview_list), "2025届素描一班");
    }

    @Test
    public void classAttendanceOpensTheStudentsCalendarFromAClass() throws Exception {
        myTab("student");
        MyClassActivity classes = next(home("班级考勤"), MyClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        // Waits until the attendance list holds exactly one class before tapping it.
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 1);
        Login.tap(list, 0);
        assertEquals("2025届素描一班", text(list).trim());
        // The calendar screen receives the logged-in user's uid as its stu_id extra.
        assertEquals(SPUtils.getInstance().getString("uid"),
                next(classes, DianMingRecordActivity2.class).getIntent().getStringExtra("stu_id"));
    }

    @Test
    public void schoolMaterialListsTheSchoolsFolders() throws Exception {
        myTab("teacher");
        Activity material = next(home("校内资料"), TeachWorkActivity2.class);
        shows(material.findViewById(R.id.pull_refresh_grid), "素描作业");
    }

    @Test
    public void theSchoolModulesAskForALoginFirst() throws Exception {
        Activity home = home("我的学校");
        assertEquals("请登录", toast());
        // The login screen is started from the home activity itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentAttendanceOpensThePickedStudentsCalendar() throws Exception {
        myTab("teacher");
        Activity home = home("学生考勤");
        // peek leaves the started intent in place for next and keeps the request, so the picker's
        // result can be delivered against it later.
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        StudentListActivity2 students = next(home, StudentListActivity2.class);
        AbsListView rows = Login.rows(students, R.id.pull_refresh_list, 2);
        // Row 1 holds the student whose id is 8 in the server data, and the picker returns that id
        // as stu_id.
        Login.tap(rows, 1);
        assertEquals("8", shadowOf(students).getResultIntent().getStringExtra("stu_id"));
        // The picker's result is handed back to home by hand, which makes home open the calendar
        // for that student.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(students).getResultIntent());
        assertEquals("8", next(home, DianMingRecordActivity2.class).getIntent().getStringExtra("stu_id"));
    }
}
