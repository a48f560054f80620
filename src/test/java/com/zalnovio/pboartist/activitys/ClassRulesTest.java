package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.google.gson.Gson;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.ClassTableBean;
import com.zalnovio.pboartist.utils.SPreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.zalnovio.pboartist.ServerStandIn.until;
import static com.zalnovio.pboartist.activitys.ClassJobsTest.row;
import static com.zalnovio.pboartist.activitys.ClassesTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the classes and timetable jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ClassRulesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        // Drains whatever the test's last step left queued on the main looper.
        idle();
    }

    /**
     * Starts a screen the way the app would. setClass points the intent at the given class, setup
     * takes the activity through creation to resume, and idle runs the work that posted.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass changes the intent passed in, so callers can hand over an intent that another
        // screen started.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /**
     * A detail screen for lesson "1" as the timetable opens it. The lesson bean goes into a Bundle
     * under "bean", and that Bundle is the intent extra "bean". The bean carries only id, name and
     * time; the lesson's pictures are loaded from the server.
     */
    private static ClassTableDetailActivity lessonOne() {
        ClassTableBean lesson = new ClassTableBean();
        lesson.id = "1";
        lesson.course_name = "静物素描";
        lesson.course_time = "08:00-11:30";
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", lesson);
        return open(ClassTableDetailActivity.class, new Intent().putExtra("bean", bundle));
    }

    @Test
    public void onlyStaffAddLessonsAndOnlyTeachersOrThePrincipalEditThem() throws Exception {
        // As a student, the add icon shows the "没有该权限" toast and starts nothing.
        login("student");
        ClassTableActivity table = open(ClassTableActivity.class, new Intent().putExtra("class_id", "1"));
        tap(table, R.id.img_add_two);
        assertEquals("没有该权限", toast());
        // getNextStartedActivity takes the intent off the queue, so null here means the tap
        // started no screen.
        assertNull(shadowOf(table).getNextStartedActivity());
        // a supervisor (主管) may add but not edit or delete
        login("governor");
        tap(table, R.id.img_add_two);
        assertEquals(AddClassTableActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        ClassTableDetailActivity lesson = lessonOne();
        // As supervisor, both the edit button (btn_ok) and the delete entry (ll_add) are hidden.
        assertEquals(View.GONE, lesson.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.ll_add).getVisibility());
        // the principal edits, and may delete the lesson's pictures
        login("admin");
        // A new detail screen is opened under the admin login before its buttons are checked.
        lesson = lessonOne();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_add).getVisibility());
        GridView pictures = lesson.findViewById(R.id.pub_gridview_bd);
        // The picture grid fills from a server reply. A count of 2 is the lesson's one picture
        // plus the add tile.
        until(() -> pictures.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.bt_del).getVisibility());
    }

    @Test
    public void lessonNeedsNameAndTime() throws Exception {
        login("teacher");
        // day 3 and course_num 3 give the title "周三 晚上" and a default end time of 21:00. The add
        // test shows course_num 2 as 下午.
        AddClassTableActivity add = open(AddClassTableActivity.class, new Intent().putExtra("day", 3).putExtra("course_num", 3));
        assertEquals("周三 晚上", text(add, R.id.txt_title));
        assertEquals("21:00", text(add, R.id.et_class_time2));
        // With every field empty, the name is checked first.
        tap(add, R.id.btn_ok);
        assertEquals("请输入课程名称", toast());
        ((EditText) add.findViewById(R.id.et_class_name)).setText("夜课");
        ((TextView) add.findViewById(R.id.et_class_time2)).setText("");
        tap(add, R.id.btn_ok);
        assertEquals("请输入课程时间", toast());
        // The screen stays open, so nothing was saved.
        assertTrue(!add.isFinishing());
        // the same check when editing
        ClassTableDetailActivity lesson = lessonOne();
        // On the detail screen, the first tap of btn_ok only switches to edit mode. The second tap
        // tries to save and meets the name check.
        tap(lesson, R.id.btn_ok);
        ((EditText) lesson.findViewById(R.id.et_class_name)).setText("");
        tap(lesson, R.id.btn_ok);
        assertEquals("请输入课程名称", toast());
    }

    @Test
    public void newClassNeedsNameTeacherAndGrade() throws Exception {
        login("admin");
        AddClassActivity add = open(AddClassActivity.class, new Intent());
        // The checks run in order: name, then head teacher, then grade (届数). Each toast appears
        // only once the earlier fields are set.
        tap(add, R.id.btn_login);
        assertEquals("请输入班级名称", toast());
        ((EditText) add.findViewById(R.id.et_class_name)).setText("新班");
        tap(add, R.id.btn_login);
        assertEquals("请选择主教老师", toast());
        // The teacher choices come with a network reply, so the view is tapped until a non-empty
        // list dialog shows. The first teacher is then picked.
        tapForChoices(add, R.id.et_teacher_name);
        dialogItem(0);
        tap(add, R.id.btn_login);
        assertEquals("请选择届数", toast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void membersEditOnlyForTeachersAndUnchangedIsNotSent() throws Exception {
        login("admin");
        TeacherMemberActivity members = open(TeacherMemberActivity.class, teacherClasses());
        // An admin sees the edit-members entry, but tapping it is refused with the permission
        // toast.
        assertEquals(View.VISIBLE, members.findViewById(R.id.txt_edit_member).getVisibility());
        tap(members, R.id.txt_edit_member);
        assertEquals("没有该权限", toast());
        // type "2" (作业批改) never shows the entry
        members = open(TeacherMemberActivity.class, teacherClasses().putExtra("type", "2"));
        assertEquals(View.GONE, members.findViewById(R.id.txt_edit_member).getVisibility());
        login("teacher");
        members = open(TeacherMemberActivity.class, teacherClasses());
        tap(members, R.id.txt_edit_member);
        // As a teacher, the tap opens EditMemberActivity.
        EditMemberActivity edit = follow(members, EditMemberActivity.class);
        // "总人数: 2" shows once the class's two students have loaded.
        until(() -> text(edit, R.id.txt_total_stu).equals("总人数: 2"));
        // Saving with no change shows "未做修改" and closes the screen.
        tap(edit, R.id.txt_save);
        assertEquals("未做修改", toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void studentsByGradeSayWhenAGradeHasNoClass() throws Exception {
        login("governor");
        // As supervisor with type "2", the first grade listed, 2026届, has no class, and the screen
        // reports it with a toast.
        TeacherMemberActivity2 members = open(TeacherMemberActivity2.class, new Intent().putExtra("type", "2"));
        until(() -> "该届无班级".equals(toast()));
        assertEquals("2026届", text(members, R.id.tv_grade));
        // a pull on the grade with no class asks for nothing and ends
        PullToRefreshGridView pull = members.findViewById(R.id.list_vip);
        pullDown(pull);
        // A pull-down on that grade does not stay in the refreshing state.
        assertFalse(pull.isRefreshing());
        // Picking the second grade, 2025, loads its class "2025届素描一班" with two students. The edit
        // entry stays hidden for type "2".
        pick(members.findViewById(R.id.tv_grade), 1);
        GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.list_vip)).getRefreshableView();
        until(() -> grid.getAdapter().getCount() == 2);
        assertEquals("2025届素描一班", text(members, R.id.tv_title));
        assertEquals(View.GONE, members.findViewById(R.id.txt_edit_member).getVisibility());
    }

    @Test
    public void parentSeesTheChildsClassesAndTimetableWithoutAdding() throws Exception {
        // The parent logs in through the UserParent endpoint with the child's account. The reply's
        // id, student_id, studio_id and token are then stored below.
        JSONObject parent = post("UserParent", "login", "student_account", "student", "account", "13900000006", "password", "123456")
                .getJSONObject("data");
        // as LoginActivity2 keeps a parent's login
        SPUtils.getInstance().put("jiazhang", "1");
        SPUtils.getInstance().put("uid", parent.getString("id"));
        SPUtils.getInstance().put("student_id", parent.getString("student_id"));
        Constant.studioId = parent.getString("studio_id");
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), "13900000006", parent.getString("token"));
        // The home screen is built with no intent. With the "jiazhang" flag set, its 我的 tab opens
        // MyActivity2.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.id.ll_my);
        MyActivity2 my = follow(home, MyActivity2.class);
        AtomicReference<Intent> opened = new AtomicReference<>();
        // The child's classes arrive by network reply, so the entry is tapped until the started
        // intent carries a non-empty "class" list. Each attempt takes its intent off the queue.
        until(() -> {
            tap(my, R.id.ll_class_table);
            opened.set(shadowOf(my).getNextStartedActivity());
            return !((List<?>) opened.get().getBundleExtra("class").get("class")).isEmpty();
        });
        // The intent MyActivity2 started is reused. open points it at ClassListActivity.
        ClassListActivity list = open(ClassListActivity.class, opened.get());
        GridView grid = list.findViewById(R.id.gridview_list);
        // The parent sees one class, the tip "全部班级", and no grade picker (tv_title hidden).
        assertEquals(1, grid.getCount());
        assertEquals("2025届素描一班", row(grid, 0, R.id.name));
        assertEquals("全部班级", text(list, R.id.txt_tip));
        assertEquals(View.GONE, list.findViewById(R.id.tv_title).getVisibility());
        tapItem(grid, 0);
        ClassTableActivity table = follow(list, ClassTableActivity.class);
        until(() -> "静物素描".equals(text(table, R.id.txt_name_one)));
        // The parent's timetable shows the lesson but no add icon.
        assertEquals(View.GONE, table.findViewById(R.id.img_add_two).getVisibility());
    }

    @Test
    public void gradesAndClassChatsOpenTheirScreens() throws Exception {
        login("admin");
        // Type "0" lists grades under the tip "所有届数". Tapping the second row, "2025", opens
        // GradeDetailActivity with position 1.
        ClassListActivity grades = open(ClassListActivity.class, new Intent().putExtra("type", "0"));
        GridView grid = grades.findViewById(R.id.gridview_list);
        until(() -> grid.getCount() == 2);
        assertEquals("所有届数", text(grades, R.id.txt_tip));
        assertEquals("2025", row(grid, 1, R.id.name));
        tapItem(grid, 1);
        Intent grade = shadowOf(grades).getNextStartedActivity();
        assertEquals(GradeDetailActivity.class.getName(), grade.getComponent().getClassName());
        assertEquals(1, grade.getIntExtra("position", -1));
        // 班级群聊: joining the class group, then its chat
        login("teacher");
        // Type "3" lists the teacher's classes for group chat. The chat opens only after a network
        // reply, hence awaitNext.
        ClassListActivity chats = open(ClassListActivity.class, new Intent().putExtra("type", "3"));
        GridView classes = chats.findViewById(R.id.gridview_list);
        until(() -> classes.getCount() == 1);
        tapItem(classes, 0);
        Intent chat = awaitNext(chats);
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the group id "hx-class-3" and chatType 2.
        assertEquals("hx-class-3", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void classChatsWithAnExpiredLoginGoToLogin() throws Exception {
        // Only an expired token is saved, with no role flags. The list's request fails and the
        // screen moves on to LoginActivity.
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), "13800000004", "expired-token");
        ClassListActivity chats = open(ClassListActivity.class, new Intent().putExtra("type", "3"));
        assertEquals(LoginActivity.class.getName(), awaitNext(chats).getComponent().getClassName());
    }

    /** The class bundle 我的 and 学校 hand to the students screen: the user's classes. */
    private static Intent teacherClasses() throws Exception {
        // Fetches the logged-in user's classes in one page of up to 1000, using the token the last
        // login stored.
        JSONArray list = post("StudioClass", "getClassListByUser", "token", SPUtils.getInstance().getString("token"),
                "p", "1", "per", "1000").getJSONObject("data").getJSONArray("list");
        ArrayList<ClassBean> classes = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            // Each JSON entry becomes a ClassBean through Gson. With no classes, the list is
            // simply empty.
            classes.add(new Gson().fromJson(list.getJSONObject(i).toString(), ClassBean.class));
        }
        Bundle bundle = new Bundle();
        // An ArrayList is Serializable, which putSerializable needs. It goes under "class" in a
        // Bundle that is itself the extra "class".
        bundle.putSerializable("class", classes);
        return new Intent().putExtra("class", bundle);
    }
}
