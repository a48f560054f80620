/*
 * Checks three attendance screens against one roll call that the test posts first. The screens are
 * the per-month statistics, the per-lesson statistics and a single student's calendar. Each test
 * logs in through Att, posts a StudioClassAttendance check for a class, then opens the screen and
 * walks from a list row into the next screen. Rows are compared as the space-joined texts
 * Att.texts returns. Each test waits on Att.next or ServerStandIn.until for results that arrive
 * later. Att.settle runs after every test, and the ServerStandIn rule is set up for each one.
 */
package com.zalnovio.pboartist.attendance;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DangAnStudentDetailActivity;
import com.zalnovio.pboartist.activitys.DianMingActivity;
import com.zalnovio.pboartist.activitys.DianMingClassTjActivity;
import com.zalnovio.pboartist.activitys.DianMingDetailActivity;
import com.zalnovio.pboartist.activitys.DianMingMonthActivity;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Statistics by month and by lesson, one student's attendance calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class StatisticsTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs after each test, including a failed one, so work still queued from that test is
        // handled before the next one starts.
        Att.settle();
    }

    /** A roll call this morning: the class's one student (吴小丽, 2026届速写班) present. */
    private DianMingActivity rollCallThisMorning() throws Exception {
        // The roll call is posted as admin for class 3, with check_time at 08:00 today, so it
        // falls in the 上午 session that the lesson screen selects first. The record JSON marks
        // student 9 with status 1.
        String token = Att.login("admin");
        Att.post("StudioClassAttendance", "check", "token", token, "class_id", "3", "check_time", Att.TODAY + " 08:00:00",
                "record", "[{\"student_id\":\"9\",\"status\":\"1\"}]");
        return Att.start(DianMingActivity.class);
    }

    @Test
    public void monthStatisticsOpenTheMonthsRecordsOfAClass() throws Exception {
        // One present student out of one gives the row 100.0% and 0.0%, and the trailing 1 is the
        // row's remaining count field.
        DianMingActivity pick = rollCallThisMorning();
        Att.tap(pick, R.id.txt_one);
        DianMingMonthActivity month = (DianMingMonthActivity) Att.next(DianMingMonthActivity.class);
        RecyclerView list = Att.rows(month.getWindow().getDecorView(), 1);
        assertEquals("2026届速写班 100.0% 0.0% 1", Att.texts(Att.row(list, 0)));
        Att.tap(Att.row(list, 0));
        DianMingRecordActivity records = (DianMingRecordActivity) Att.next(DianMingRecordActivity.class);
        list = Att.rows(records.getWindow().getDecorView(), 1);
        // The header shows only year and month. It is the first seven characters of Att.TODAY, the
        // same date that was joined with " 08:00:00" to make check_time.
        assertEquals(Att.TODAY.substring(0, 7), ((TextView) records.findViewById(R.id.txt_date)).getText().toString());
        // The record row reformats the posted 08:00:00 as 上午08:00 and ends with the 查看 label.
        assertEquals("2026届速写班 " + Att.TODAY + " 上午08:00 查看", Att.texts(Att.row(list, 0)));
    }

    @Test
    public void lessonStatisticsOpenTheClassOnThatDay() throws Exception {
        DianMingActivity pick = rollCallThisMorning();
        Att.tap(pick, R.id.txt_two);
        DianMingClassTjActivity lessons = (DianMingClassTjActivity) Att.next(DianMingClassTjActivity.class);
        RecyclerView list = Att.rows(lessons.getWindow().getDecorView(), 1);
        // The session picker starts on its first entry, 上午, which matches the morning roll call.
        // That is why the row below shows the posted result before any pick is made.
        assertEquals("上午", ((TextView) lessons.findViewById(R.id.txt_three)).getText().toString());
        assertEquals("2026届速写班 100.0% 0.0% 1", Att.texts(Att.row(list, 0)));
        // Picking the second session leaves the only roll call out, so the rate in txt_two drops
        // to 0.0%. The result arrives later, so the test waits on until rather than asserting at
        // once.
        Att.pick(lessons.findViewById(R.id.txt_three), 1);
        ServerStandIn.until(() -> "0.0%".equals(Att.text(Att.row(list, 0), R.id.txt_two)));
        // Picking the first session again must bring back 100.0%. The tap on the row that follows
        // therefore opens the morning lesson.
        Att.pick(lessons.findViewById(R.id.txt_three), 0);
        ServerStandIn.until(() -> "100.0%".equals(Att.text(Att.row(list, 0), R.id.txt_two)));
        Att.tap(Att.row(list, 0));
        DianMingDetailActivity detail = (DianMingDetailActivity) Att.next(DianMingDetailActivity.class);
        RecyclerView students = Att.rows(detail.getWindow().getDecorView(), 1);
        assertEquals("吴小丽 【女】 13800000009 到", Att.texts(Att.row(students, 0)));
    }

    @Test
    public void aStudentsCalendarShowsTheChosenDaysRecords() throws Exception {
        // This roll call is posted as teacher, for class 1 and student 6, with status 2. The
        // calendar row shows status 2 as 迟到.
        String token = Att.login("teacher");
        Att.post("StudioClassAttendance", "check", "token", token, "class_id", "1", "check_time", Att.TODAY + " 08:00:00",
                "record", "[{\"student_id\":\"6\",\"status\":\"2\"}]");
        DangAnStudentDetailActivity archive = Att.start(DangAnStudentDetailActivity.class, "id", "6");
        Att.tap(archive, R.id.txt_two);
        DianMingRecordActivity2 calendar = (DianMingRecordActivity2) Att.next(DianMingRecordActivity2.class);
        View root = calendar.getWindow().getDecorView();
        RecyclerView list = Att.rows(root, 1);
        assertEquals("2025届素描一班 " + Att.TODAY + " 08:00:00 上午 课程 迟到", Att.texts(Att.row(list, 0)));

        // a day of this month with no roll call: its records replace today's
        Calendar now = Calendar.getInstance();
        // The chosen day is never today. When today is the 4th or later, day 1 is tapped, and on
        // the 1st to the 3rd, day 28 is tapped, which exists in every month.
        tapDay(calendar.findViewById(R.id.calendarView), now.get(Calendar.DAY_OF_MONTH) >= 4 ? 1 : 28);
        // With zero rows expected, the list for the tapped day must replace today's record rather
        // than add to it.
        Att.rows(root, 0);
        // Calendar.MONTH counts from 0, so 1 is added. The month has no zero padding, so March
        // (index 2) shows as year-3记录.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "记录",
                ((TextView) calendar.findViewById(R.id.txt_name)).getText().toString());
    }

    /** A tap on the day's cell of the month shown: a row of weekday names, then a week a row. */
    private static void tapDay(View view, int day) {
        // The touch is computed from geometry. The view is cast to the library's CalendarView so
        // the month grid's width and resources can be read.
        CalendarView calendar = (CalendarView) view;
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index counts from the month's first day, and columns start on Sunday because
        // DAY_OF_WEEK gives Sunday as 1. Example: a month whose first day is a Wednesday (4),
        // tapping day 28, gives 27 + 3 = 30, which is column 2, week row 4.
        int cell = day - 1 + first.get(Calendar.DAY_OF_WEEK) - 1;
        // Each row is taken as 44dp tall, converted to pixels with the display density.
        float rowHeight = 44 * calendar.getResources().getDisplayMetrics().density;
        // The x coordinate is the centre of the column: (30 % 7 + 0.5) / 7 of the width, which is
        // 2.5 sevenths for cell 30.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        // The extra 1.5 rows skip the weekday-name row and land in the middle of the week row. For
        // cell 30 that is (4 + 1.5) × rowHeight.
        float y = (cell / 7 + 1.5f) * rowHeight;
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point, 50 ms apart, is dispatched straight to the view so
        // the calendar treats it as a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settling after the tap lets the day's records request and list update finish before the
        // caller checks the rows.
        Att.settle();
    }
}
