/*
 * Robolectric tests of the class jobs staff reach from 我的: listing classes by grade and search,
 * creating, deleting and editing a class, and managing its students. The navigation comes from
 * ClassesTestKit helpers (login, myTab, follow, pick, tapItem, dialogItem, returnResult,
 * comeBack), while ServerStandIn holds the data. Every assertion on a list waits with until for
 * the adapter count or row text, since the data arrives after the screen starts. Rows are read
 * through the adapters rather than from laid-out children. The two private helpers,
 * classManagement and classStudents, bring a test to a known starting screen and check its first
 * state.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalnovio.pboartist.ServerStandIn.until;
import static com.zalnovio.pboartist.activitys.ClassesTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classes from 我的, as staff reach them. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
    /**
     * Each test instance gets its own ServerStandIn rule, so changes made in one test do not carry
     * into the next.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        // Runs the idle helper after every test so queued work finishes first.
        idle();
    }

    /**
     * Builds the adapter's view for a position with no recycled view and reads one TextView from
     * it. This reads the row data whether or not the row is on screen, and works for both GridView
     * and ListView.
     */
    static String row(AdapterView<?> grid, int position, int textId) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(textId)).getText().toString();
    }

    /** 我的 → 班级管理 (ll_banji) as the principal, grade 2025, then the 2025 classes. */
    private ClassListActivity classManagement() throws Exception {
        login("admin");
        MyActivity my = myTab();
        tap(my, R.id.ll_banji);
        ClassListActivity list = follow(my, ClassListActivity.class);
        GridView grid = list.findViewById(R.id.gridview_list);
        // The list first opens on grade 2026 with one class. Picking spinner entry 1 switches to
        // 2025, which has two classes with 2025届素描一班 first.
        until(() -> grid.getCount() == 1);
        assertEquals("2026", text(list, R.id.tv_title));
        pick(list.findViewById(R.id.tv_title), 1);
        until(() -> grid.getCount() == 2 && row(grid, 0, R.id.name).equals("2025届素描一班"));
        return list;
    }

    @Test
    public void classesByGradeAndSearch() throws Exception {
        ClassListActivity list = classManagement();
        GridView grid = list.findViewById(R.id.gridview_list);
        ((EditText) list.findViewById(R.id.et_search)).setText("色彩");
        tap(list, R.id.btn_search);
        until(() -> grid.getCount() == 1 && row(grid, 0, R.id.name).equals("2025届色彩二班"));
        tapItem(grid, 0);
        ClassDetailActivity detail = follow(list, ClassDetailActivity.class);
        until(() -> text(detail, R.id.et_class_name).equals("2025届色彩二班"));
    }

    @Test
    public void createClass() throws Exception {
        ClassListActivity list = classManagement();
        tap(list, R.id.ll_add);
        AddClassActivity add = follow(list, AddClassActivity.class);
        ((EditText) add.findViewById(R.id.et_class_name)).setText("2025届速写三班");
        // Each of these fields opens a choice dialog. Teacher entry 0 is 李老师, and grade entry 1 is
        // 2025; entry 0 is 2026, as the roll-call test shows.
        tapForChoices(add, R.id.et_teacher_name);
        dialogItem(0);
        assertEquals("李老师", text(add, R.id.et_teacher_name));
        tapForChoices(add, R.id.et_class_grade);
        dialogItem(1);
        assertEquals("2025", text(add, R.id.et_class_grade));
        tap(add, R.id.btn_login);
        until(add::isFinishing);
        assertEquals("新建成功", toast());
        // back on the list, which reloads (SP "dfd") and shows the new class
        comeBack(list);
        GridView grid = list.findViewById(R.id.gridview_list);
        until(() -> grid.getCount() == 3);
        // The failure message lists all three names. The new class may come first or last in the
        // reloaded list.
        assertTrue(row(grid, 0, R.id.name) + row(grid, 1, R.id.name) + row(grid, 2, R.id.name), row(grid, 0, R.id.name).equals("2025届速写三班")
                || row(grid, 2, R.id.name).equals("2025届速写三班"));
    }

    @Test
    public void aClassCreatedFromRollCallLeavesClassManagementToLoadItsGrades() throws Exception {
        login("admin");
        MyActivity my = myTab();
        tap(my, R.id.ll_dianming_xz);
        // Creating a class from 点名 instead of class management still leaves the grade list
        // current. Class management then opens on 2026 with two classes.
        DianMingActivity rollCall = follow(my, DianMingActivity.class);
        tap(rollCall, R.id.ll_add);
        AddClassActivity add = follow(rollCall, AddClassActivity.class);
        ((EditText) add.findViewById(R.id.et_class_name)).setText("2026届色彩班");
        tapForChoices(add, R.id.et_teacher_name);
        dialogItem(0);
        tapForChoices(add, R.id.et_class_grade);
        dialogItem(0);
        tap(add, R.id.btn_login);
        until(add::isFinishing);
        tap(my, R.id.ll_banji);
        ClassListActivity list = follow(my, ClassListActivity.class);
        GridView grid = list.findViewById(R.id.gridview_list);
        until(() -> grid.getCount() == 2);
        assertEquals("2026", text(list, R.id.tv_title));
    }

    @Test
    public void deleteClassByLongPress() throws Exception {
        ClassListActivity list = classManagement();
        GridView grid = list.findViewById(R.id.gridview_list);
        // Calls the long-press listener directly for position 1 with id 1, then confirms with the
        // positive button. Afterwards getClassMsg for class_id 2 returns code 1, so the deleted
        // row held class 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(1, null, grid), 1, 1);
        idle();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        until(() -> grid.getCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("2025届素描一班", row(grid, 0, R.id.name));
        assertEquals(1, post("StudioClass", "getClassMsg", "class_id", "2").getInt("code"));
    }

    @Test
    public void viewAndEditClass() throws Exception {
        ClassListActivity list = classManagement();
        tapItem((GridView) list.findViewById(R.id.gridview_list), 0);
        ClassDetailActivity detail = follow(list, ClassDetailActivity.class);
        until(() -> text(detail, R.id.et_class_name).equals("2025届素描一班"));
        assertEquals("李老师", text(detail, R.id.et_teacher_name));
        assertEquals("张名师", text(detail, R.id.et_teacher_name2));
        assertEquals("2", text(detail, R.id.et_number));
        // The first tap on btn_login turns editing on and relabels it 确定修改. The second tap saves,
        // and the label goes back to 编辑.
        tap(detail, R.id.btn_login);
        assertEquals("确定修改", text(detail, R.id.btn_login));
        ((EditText) detail.findViewById(R.id.et_class_name)).setText("2025届素描精品班");
        // assistants: the A-Z teacher picker
        tap(detail, R.id.et_teacher_name2);
        SelectSortActivity sort = follow(detail, SelectSortActivity.class);
        ListView teachers = sort.findViewById(R.id.list);
        assertEquals("李老师", row(teachers, 0, R.id.name));
        tap(teachers.getAdapter().getView(0, null, teachers));
        tap(sort, R.id.btn_login);
        returnResult(detail, sort);
        assertEquals("李老师", text(detail, R.id.et_teacher_name2));
        tap(detail, R.id.btn_login);
        until(() -> "修改成功".equals(toast()));
        JSONObject saved = post("StudioClass", "getClassMsg", "class_id", "1").getJSONObject("data").getJSONObject("classMsg");
        assertEquals("2025届素描精品班", saved.getString("class_name"));
        // The saved class stores the assistant as "4", the value the server keeps for the 李老师 who
        // was picked.
        assertEquals("4", saved.getString("assistant_teacher"));
        assertEquals("编辑", text(detail, R.id.btn_login));
    }

    /** 我的 → 学生管理 (ll_stu_man) as the head teacher: the students of the first class. */
    private TeacherMemberActivity classStudents() throws Exception {
        login("teacher");
        MyActivity my = myTab();
        // The tap is retried inside until because an early tap starts no screen. The loop ends
        // once a started activity is queued.
        until(() -> {
            tap(my, R.id.ll_stu_man);
            return shadowOf(my).peekNextStartedActivity() != null;
        });
        TeacherMemberActivity members = follow(my, TeacherMemberActivity.class);
        // PullToRefreshGridView wraps the grid, and getRefreshableView gives the inner GridView
        // whose adapter holds the students.
        GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.list_vip)).getRefreshableView();
        until(() -> grid.getAdapter().getCount() == 2);
        assertEquals("2025届素描一班", text(members, R.id.tv_title));
        return members;
    }

    @Test
    public void editClassMembers() throws Exception {
        TeacherMemberActivity members = classStudents();
        tap(members, R.id.txt_edit_member);
        EditMemberActivity edit = follow(members, EditMemberActivity.class);
        GridView cells = edit.findViewById(R.id.gv_stu);
        until(() -> text(edit, R.id.txt_total_stu).equals("总人数: 2"));
        // "+" (the last cell) → the student picker, offering those not in the class
        tap(cells.getAdapter().getView(2, null, cells).findViewById(R.id.txt_name));
        StudentListActivity picker = follow(edit, StudentListActivity.class);
        GridView students = ((PullToRefreshGridView) picker.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        until(() -> students.getAdapter().getCount() == 2);
        assertEquals("小刚", row(students, 0, R.id.name));
        // Picking 小刚 and returning the result raises the total to 3. Deleting cell 1 then drops 小红
        // before the save.
        tap(students.getAdapter().getView(0, null, students));
        tap(picker, R.id.btn_ok);
        returnResult(edit, picker);
        assertEquals("总人数: 3", text(edit, R.id.txt_total_stu));
        // drop 小红
        assertEquals("小红", row(cells, 1, R.id.txt_name));
        tap(cells.getAdapter().getView(1, null, cells).findViewById(R.id.img_del));
        tap(edit, R.id.txt_save);
        until(edit::isFinishing);
        assertEquals("编辑成功", toast());
        // Back on the member list, the reload shows 小明 then 小刚.
        comeBack(members);
        GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.list_vip)).getRefreshableView();
        until(() -> grid.getAdapter().getCount() == 2 && row(grid, 1, R.id.tv_group_mem_name).equals("小刚"));
        assertEquals("小明", row(grid, 0, R.id.tv_group_mem_name));
    }

    @Test
    public void viewClassStudents() throws Exception {
        TeacherMemberActivity members = classStudents();
        GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.list_vip)).getRefreshableView();
        assertEquals("小明", row(grid, 0, R.id.tv_group_mem_name));
        assertEquals("小红", row(grid, 1, R.id.tv_group_mem_name));
        // Spinner entry 1 switches to a class whose only student is 小刚.
        pick((NiceSpinner) members.findViewById(R.id.tv_title), 1);
        until(() -> grid.getAdapter().getCount() == 1 && row(grid, 0, R.id.tv_group_mem_name).equals("小刚"));
        // staff open the student's pictures
        tap(grid.getAdapter().getView(0, null, grid));
        android.content.Intent pictures = shadowOf(members).getNextStartedActivity();
        assertEquals(StuPicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("8", pictures.getStringExtra("uid"));
    }
}
