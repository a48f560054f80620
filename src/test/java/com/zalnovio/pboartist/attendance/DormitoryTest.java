/*
 * Walks the dormitory screens under Robolectric: the check path from towers to a tower's floor
 * tabs and rooms to a room's beds and their submission, a room's past checks and their detail, the
 * look-only management screens, the empty cases and a student's own checks. Each test logs in with
 * Att.login, follows taps with Att.next or Att.nextIntent, and waits with Att.rows or
 * ServerStandIn.until before reading what loads. A submitted check is verified by reading
 * DormitoryAttendance getRecord back for today's date.
 */
package com.zalnovio.pboartist.attendance;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.ChaQinActivity;
import com.zalnovio.pboartist.activitys.ChaQinDetailActivity;
import com.zalnovio.pboartist.activitys.ChaQinDetailActivity2;
import com.zalnovio.pboartist.activitys.ChaQinRecordActivity;
import com.zalnovio.pboartist.activitys.LouCengActivity;
import com.zalnovio.pboartist.activitys.LouCengRoomActivity;
import com.zalnovio.pboartist.activitys.LouCengRoomActivity2;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.RoomStudentActivity;
import com.zalnovio.pboartist.activitys.SusheLouActivity;
import com.zalnovio.pboartist.activitys.SusheLouActivity2;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dormitory checks from the towers, their records, the look-only screens, a student's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DormitoryTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        Att.settle();
    }

    /**
     * Reads the screen's heading from its txt_name, not a row's.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_name)).getText().toString();
    }

    /** The tower's rooms, once its floors are its tabs. */
    private static ViewPager floors(LouCengRoomActivity rooms) throws Exception {
        ViewPager pager = rooms.findViewById(R.id.viewpager);
        // The pager's adapter is set only after the floors load, so callers wait on it before
        // reading tabs or rooms.
        ServerStandIn.until(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void governorChecksARoomFromTheTowers() throws Exception {
        Att.login("governor");
        MyActivity my = Att.start(MyActivity.class);
        Att.tap(my, R.id.ll_qinshicq_xz);
        SusheLouActivity towers = (SusheLouActivity) Att.next(SusheLouActivity.class);
        RecyclerView list = Att.rows(towers.getWindow().getDecorView(), 2);
        assertEquals("1号楼", Att.text(Att.row(list, 0), R.id.txt_name));
        Att.tap(Att.row(list, 0));
        LouCengRoomActivity rooms = (LouCengRoomActivity) Att.next(LouCengRoomActivity.class);
        ViewPager pager = floors(rooms);
        assertEquals("1号楼", title(rooms));
        // Page titles follow the floors, so index 1 is the second floor's tab.
        assertEquals("二层", pager.getAdapter().getPageTitle(1));
        // The rows of the tab in view, the first floor; each row's visible texts look like 101 and
        // 2/4.
        list = Att.rows(rooms.getWindow().getDecorView(), 2);
        assertEquals("101 2/4", Att.texts(Att.row(list, 0)));
        Att.tap(Att.row(list, 0));
        ChaQinActivity check = (ChaQinActivity) Att.next(ChaQinActivity.class);
        // One row per bed, beds without a student included, as row 2 shows.
        list = Att.rows(check.getWindow().getDecorView(), 4);
        assertEquals("1号楼/一层/101", title(check));
        assertEquals("3号床 暂无学生", Att.texts(Att.row(list, 2)));
        // Changes the second row's status through txt_status2; the first row keeps its default.
        Att.tap(Att.row(list, 1).findViewById(R.id.txt_status2));
        Att.tap(check, R.id.btn_submit);
        // confirm returns the dialog's message and presses its positive button, which sends the
        // check.
        assertEquals("确定上传查寝记录，上传后不可撤回", Att.confirm());
        ServerStandIn.until(() -> "查寝成功".equals(Att.toast()));
        JSONArray saved = Att.list("DormitoryAttendance", "getRecord", "dormitory_room_id", "1", "check_date", Att.TODAY);
        // Two records for today, one per row that has a student.
        assertEquals(2, saved.length());
        for (int i = 0; i < 2; i++) {
            // Student 8 must have status 2 and the other student 1, so the tap on the second row
            // changed student 8.
            assertEquals("8".equals(saved.getJSONObject(i).getString("student_id")) ? "2" : "1", saved.getJSONObject(i).getString("status"));
        }
    }

    @Test
    public void aRoomsChecksAndWhoWasIn() throws Exception {
        Att.login("governor");
        // Starts the check screen with room id 1, num 4, is_bunk Y and the room, floor and tower
        // names that make its title.
        ChaQinActivity check = Att.start(ChaQinActivity.class, "id", "1", "num", "4", "is_bunk", "Y", "name", "101", "name1", "一层", "name2", "1号楼");
        Att.tap(check, R.id.ll_search);
        ChaQinRecordActivity records = (ChaQinRecordActivity) Att.next(ChaQinRecordActivity.class);
        RecyclerView list = Att.rows(records.getWindow().getDecorView(), 1);
        // Dates come from RollCallTest.daysAgo, so the expected text holds whatever day the test
        // runs.
        String yesterday = RollCallTest.daysAgo(1);
        assertEquals("1号楼一层101 " + yesterday + " 21:30 查看", Att.texts(Att.row(list, 0)));
        // The detail opens from the row's txt_four.
        Att.tap(Att.row(list, 0).findViewById(R.id.txt_four));
        ChaQinDetailActivity detail = (ChaQinDetailActivity) Att.next(ChaQinDetailActivity.class);
        list = Att.rows(detail.getWindow().getDecorView(), 2);
        assertEquals("1号床 赵小明 在", Att.texts(Att.row(list, 0)));
        assertEquals("2号床 周小刚 不在", Att.texts(Att.row(list, 1)));
    }

    @Test
    public void dormitoryManagementOnlyLooks() throws Exception {
        Att.login("admin");
        MyActivity my = Att.start(MyActivity.class);
        Att.tap(my, R.id.ll_qinshigl_xz);
        SusheLouActivity2 towers = (SusheLouActivity2) Att.next(SusheLouActivity2.class);
        RecyclerView list = Att.rows(towers.getWindow().getDecorView(), 2);
        assertEquals("宿舍管理", title(towers));
        // img_two on a tower row leads to LouCengRoomActivity2, checked only by its intent;
        // txt_name on the same row then opens the floor list.
        Att.tap(Att.row(list, 0).findViewById(R.id.img_two));
        assertEquals(LouCengRoomActivity2.class.getName(), Att.nextIntent().getComponent().getClassName());
        Att.tap(Att.row(list, 0).findViewById(R.id.txt_name));
        LouCengActivity floors = (LouCengActivity) Att.next(LouCengActivity.class);
        list = Att.rows(floors.getWindow().getDecorView(), 2);
        assertEquals("一层", Att.text(Att.row(list, 0), R.id.txt_name));
        Att.tap(Att.row(list, 0).findViewById(R.id.txt_name));
        RoomStudentActivity rooms = (RoomStudentActivity) Att.next(RoomStudentActivity.class);
        list = Att.rows(rooms.getWindow().getDecorView(), 2);
        assertEquals("1号楼/一层", title(rooms));
        Att.tap(Att.row(list, 1));
        ChaQinActivity look = (ChaQinActivity) Att.next(ChaQinActivity.class);
        list = Att.rows(look.getWindow().getDecorView(), 2);
        // ll_to2p is gone when ChaQinActivity is reached from RoomStudentActivity, and a bed row
        // shows bed, name, phone and class.
        assertEquals(View.GONE, look.findViewById(R.id.ll_to2p).getVisibility());
        assertEquals("1号床 孙小红 13800000007 2025届素描一班", Att.texts(Att.row(list, 0)));
    }

    @Test
    public void theSchoolTabsDormitoriesOnlyLook() throws Exception {
        Att.login("admin");
        // type 1 must pass from the towers through the rooms screen into the intent for
        // ChaQinActivity.
        SusheLouActivity towers = Att.start(SusheLouActivity.class, "type", "1");
        Att.tap(Att.row(Att.rows(towers.getWindow().getDecorView(), 2), 0));
        LouCengRoomActivity rooms = (LouCengRoomActivity) Att.next(LouCengRoomActivity.class);
        // Called only so the tabs exist before the rows are read.
        floors(rooms);
        Att.tap(Att.row(Att.rows(rooms.getWindow().getDecorView(), 2), 0));
        Intent open = Att.nextIntent();
        assertEquals(ChaQinActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("type"));
    }

    @Test
    public void anEmptyFloorAndARoomWithoutBeds() throws Exception {
        Att.login("governor");
        // Tower 2 is expected to have rooms on its first floor and none on its second.
        LouCengRoomActivity rooms = Att.start(LouCengRoomActivity.class, "id", "2", "name", "2号楼");
        ViewPager pager = floors(rooms);
        RecyclerView list = Att.rows(rooms.getWindow().getDecorView(), 2);
        // Moving to tab 1 loads that floor; list still holds the first tab's RecyclerView, so the
        // tap below opens a first-floor room.
        pager.setCurrentItem(1);
        ServerStandIn.until(() -> "此层暂未新建房间".equals(Att.toast()));
        Att.tap(Att.row(list, 1));
        ChaQinActivity check = (ChaQinActivity) Att.next(ChaQinActivity.class);
        // That room has no beds: the check screen shows the toast and finishes itself.
        ServerStandIn.until(() -> "该房间暂无床位".equals(Att.toast()));
        assertTrue(check.isFinishing());
    }

    @Test
    public void aStudentSeesTheirOwnChecks() throws Exception {
        Att.login("student");
        MyActivity my = Att.start(MyActivity.class);
        Att.tap(my, R.id.ll_qinshicq_stu);
        ChaQinDetailActivity2 mine = (ChaQinDetailActivity2) Att.next(ChaQinDetailActivity2.class);
        RecyclerView list = Att.rows(mine.getWindow().getDecorView(), 1);
        // The row shows the check time with seconds and the status.
        assertEquals(RollCallTest.daysAgo(1) + " 21:30:00 在", Att.texts(Att.row(list, 0)));
    }
}
