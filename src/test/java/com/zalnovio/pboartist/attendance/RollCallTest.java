/*
 * Covers the roll call screens under Robolectric: choosing a class by grade and name, marking and
 * submitting, choosing the period of the day, an empty class, and past records by date with their
 * detail. Tests log in through Att.login, drive screens with the Att helpers, and check
 * submissions by reading StudioClassAttendance getRecord back through statuses. daysAgo is also
 * used by DormitoryTest to build expected dates.
 */
package com.zalnovio.pboartist.attendance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DianMingActivity;
import com.zalnovio.pboartist.activitys.DianMingClassActivity;
import com.zalnovio.pboartist.activitys.DianMingDetailActivity;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity;
import com.zalnovio.pboartist.activitys.MyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Picking a class, taking the roll call, the class's records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RollCallTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        Att.settle();
    }

    /**
     * Local calendar arithmetic, so stepping back past the first of a month rolls into the
     * previous month and year.
     */
    static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** student id → status of the class's roll call records at that check time. */
    static Map<String, String> statuses(String classId, String checkTime) throws Exception {
        // The first ten characters of checkTime, the yyyy-MM-dd day, are sent as check_date.
        JSONArray rows = Att.list("StudioClassAttendance", "getRecord", "class_id", classId, "check_date", checkTime.substring(0, 10));
        Map<String, String> out = new HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // A bare day of length 10 keeps every record of that day; a full time keeps only that
            // period's, so TODAY + " 14:00:00" drops the 08:00 records. A later record for the
            // same student replaces an earlier one in the map.
            if (checkTime.length() == 10 || r.getString("check_time").equals(checkTime)) {
                out.put(r.getString("student_id"), r.getString("status"));
            }
        }
        return out;
    }

    @Test
    public void principalPicksAClassByGradeAndName() throws Exception {
        Att.login("admin");
        MyActivity my = Att.start(MyActivity.class);
        Att.tap(my, R.id.ll_dianming_xz);
        DianMingActivity pick = (DianMingActivity) Att.next(DianMingActivity.class);
        View root = pick.getWindow().getDecorView();
        RecyclerView list = Att.rows(root, 1);
        // The grade spinner starts on 2026, whose list holds one class.
        assertEquals("2026", ((TextView) pick.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026届速写班", Att.text(Att.row(list, 0), R.id.txt_name));
        // ll_top holds the search bar, shown to the principal and gone for the governor.
        assertEquals(View.VISIBLE, pick.findViewById(R.id.ll_top).getVisibility());

        // Entry 1 of the grade spinner switches to a grade holding two classes.
        Att.pick(pick.findViewById(R.id.tv_title), 1);
        Att.rows(root, 2);
        ((EditText) pick.findViewById(R.id.et_search)).setText("色彩");
        Att.tap(pick, R.id.btn_search);
        list = Att.rows(root, 1);
        Att.tap(Att.row(list, 0));
        Intent open = Att.nextIntent();
        assertEquals(DianMingClassActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals("2025届色彩二班", open.getStringExtra("name"));
    }

    @Test
    public void governorGetsOnlyTheirClassesAndNoSearch() throws Exception {
        Att.login("governor");
        DianMingActivity pick = Att.start(DianMingActivity.class);
        TextView grade = pick.findViewById(R.id.tv_title);
        // The grade text fills in once the grades load.
        ServerStandIn.until(() -> grade.getText().length() > 0);
        // the default grade (2026) holds none of the governor's classes: its empty list shows once answered
        ServerStandIn.untilAnswered("StudioClass", "getClassListByUser", 1);
        Att.pick(grade, 1);
        RecyclerView list = Att.rows(pick.getWindow().getDecorView(), 2);
        assertEquals("2025届素描一班", Att.text(Att.row(list, 0), R.id.txt_name));
        assertEquals(View.GONE, pick.findViewById(R.id.ll_top).getVisibility());
    }

    @Test
    public void teacherMarksAndSubmitsTheRollCall() throws Exception {
        Att.login("teacher");
        DianMingClassActivity call = Att.start(DianMingClassActivity.class, "name", "2025届素描一班", "id", "1");
        RecyclerView list = Att.rows(call.getWindow().getDecorView(), 2);
        assertEquals("2025届素描一班", ((TextView) call.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("孙小红", Att.text(Att.row(list, 1), R.id.txt_student_name));
        // Marks the second student through txt_status3; the first keeps the default status.
        Att.tap(Att.row(list, 1).findViewById(R.id.txt_status3));
        Att.tap(call, R.id.btn_submit);
        assertEquals("确定上传点名记录，上传后不可撤回", Att.confirm());
        ServerStandIn.until(() -> "点名成功".equals(Att.toast()));
        // All of today's records: student 6 kept status 1 and student 7 got 3 from the tap.
        Map<String, String> marked = statuses("1", Att.TODAY);
        assertEquals("1", marked.get("6"));
        assertEquals("3", marked.get("7"));
    }

    @Test
    public void anotherPeriodSendsItsCheckTime() throws Exception {
        Att.login("teacher");
        DianMingClassActivity call = Att.start(DianMingClassActivity.class, "name", "2026届速写班", "id", "3");
        Att.rows(call.getWindow().getDecorView(), 1);
        // Picks the period after the selected one, wrapping within three: with index 2 selected,
        // (2 + 1) % 3 = 0, so the period always changes.
        int period = (((org.angmarch.views.NiceSpinner) call.findViewById(R.id.txt_two)).getSelectedIndex() + 1) % 3;
        Att.pick(call.findViewById(R.id.txt_two), period);
        Att.tap(call, R.id.btn_all);
        Att.tap(call, R.id.btn_submit);
        Att.confirm();
        ServerStandIn.until(() -> "点名成功".equals(Att.toast()));
        // The picked index selects the expected check time, so index 1 expects TODAY followed by
        // 14:00:00.
        String time = Att.TODAY + new String[]{" 08:00:00", " 14:00:00", " 18:00:00"}[period];
        assertEquals("1", statuses("3", time).get("9"));
    }

    @Test
    public void aClassWithoutStudentsSaysSo() throws Exception {
        String token = Att.login("admin");
        Att.post("StudioClass", "add", "token", token, "class_name", "2026届空班", "studio_session", "2026");
        // The new class's id is found by searching its name, since add's reply is not read.
        String id = Att.list("StudioClass", "getClassList", "studio_id", "1", "class_name", "空班").getJSONObject(0).getString("id");
        DianMingClassActivity call = Att.start(DianMingClassActivity.class, "name", "2026届空班", "id", id);
        ServerStandIn.until(() -> "没有学生".equals(Att.toast()));
        // Besides the toast, the list's adapter holds no items.
        assertEquals(0, Att.find(call.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void classRecordsByDateAndTheirDetail() throws Exception {
        Att.login("teacher");
        DianMingClassActivity call = Att.start(DianMingClassActivity.class, "name", "2025届素描一班", "id", "1");
        Att.tap(call, R.id.ll_search);
        DianMingRecordActivity records = (DianMingRecordActivity) Att.next(DianMingRecordActivity.class);
        View root = records.getWindow().getDecorView();
        RecyclerView list = Att.rows(root, 2);
        // Before a date is picked, row 0 is yesterday's 08:00 record.
        assertEquals(daysAgo(1), Att.text(Att.row(list, 0), R.id.txt_two));
        assertEquals("上午08:00", Att.text(Att.row(list, 0), R.id.txt_three));

        Att.tap(records, R.id.txt_date);
        // pickDate sets the dialog's day and presses 确定; txt_ok then applies it to the list.
        Att.pickDate(daysAgo(2));
        Att.tap(records, R.id.txt_ok);
        list = Att.rows(root, 1);
        assertEquals("下午14:00", Att.text(Att.row(list, 0), R.id.txt_three));
        Att.tap(Att.row(list, 0).findViewById(R.id.txt_four));
        DianMingDetailActivity detail = (DianMingDetailActivity) Att.next(DianMingDetailActivity.class);
        list = Att.rows(detail.getWindow().getDecorView(), 2);
        // The detail heading joins the record's date, a label for the half of the day and its full
        // time.
        assertEquals(daysAgo(2) + " 下午 14:00:00", ((TextView) detail.findViewById(R.id.txt_one)).getText().toString());
        assertEquals("赵小明 【男】 13800000006 到", Att.texts(Att.row(list, 0)));
        assertEquals("孙小红 【女】 13800000007 请假", Att.texts(Att.row(list, 1)));
    }

    @Test
    public void leaveAndPunchInAreStillToCome() throws Exception {
        Att.login("student");
        MyActivity my = Att.start(MyActivity.class);
        for (int id : new int[]{R.id.ll_qinjiagl_stu, R.id.ll_kaoqindaka, R.id.ll_daka_ls}) {
            // Clearing toasts first means each check sees the toast of its own tap, not one left
            // from the entry before.
            org.robolectric.shadows.ShadowToast.reset();
            Att.tap(my, id);
            assertEquals("敬请期待", Att.toast());
            // These entries start no screen.
            assertEquals(null, Att.nextIntent());
        }
    }
}
