/*
 * Opens homework screens from the school tab as a teacher and the classmates list as a parent,
 * checking row counts, the class title and how phone numbers appear. Each test signs in with a
 * Login helper first, builds its starting tab directly, reaches the next screen with
 * openWhenLoaded, and then waits for rows.
 */
package com.zalnovio.pboartist.works;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MyActivity2;
import com.zalnovio.pboartist.activitys.StuPicActivity;
import com.zalnovio.pboartist.activitys.StudentUpWorkActivity;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;
import com.zalnovio.pboartist.activitys.TeacherMemberActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Homework marking from the school tab, and the class's students as a parent sees them. */
@RunWith(RobolectricTestRunner.class)
public class ClassWorksTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Drains the main looper after each test.
     */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void teacherOpensAStudentsHomeworkFromTheClass() throws Exception {
        Login.as("teacher");
        TeacherManagerActivity2 school = Robolectric.buildActivity(TeacherManagerActivity2.class).setup().get();
        TeacherMemberActivity students = Login.openWhenLoaded(school, R.id.ll_zuoye, TeacherMemberActivity.class);
        // list_vip holds the first class's two students.
        AbsListView grid = Login.rows(students, R.id.list_vip, 2);
        assertEquals("2025届素描一班", ((TextView) students.findViewById(R.id.tv_title)).getText().toString());
        // The row is made by the adapter and clicked itself, so its own click listener is
        // exercised rather than an item click on the grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        StuPicActivity album = Login.next(students, StuPicActivity.class);
        RecyclerView dates = album.findViewById(R.id.recyclerView);
        // The album's RecyclerView fills asynchronously; the wait ends when it holds exactly two
        // items.
        ServerStandIn.until(() -> dates.getAdapter().getItemCount() == 2);
    }

    @Test
    public void parentSeesTheClassmatesWithHiddenPhones() throws Exception {
        Login.asParent("student", "13900000006");
        MyActivity2 my = Robolectric.buildActivity(MyActivity2.class).setup().get();
        StudentUpWorkActivity classmates = Login.openWhenLoaded(my, R.id.ll_user_info2, StudentUpWorkActivity.class);
        AbsListView grid = Login.rows(classmates, R.id.list_vip, 2);
        // Reads the first classmate's phone from an adapter-made row.
        TextView phone = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_group_mem_time);
        // The last three digits are replaced by asterisks.
        assertEquals("13800000***", phone.getText().toString());
    }
}
