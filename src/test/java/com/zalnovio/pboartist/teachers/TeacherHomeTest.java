/*
 * Robolectric tests of a teacher's homepage and of the followed-teachers tab, driven through the
 * Login helpers against the ServerStandIn rule's data. The owner sees three works and the new-work
 * entry, and a tapped work opens the viewer on that item. Deleting a work from the full list must
 * leave two items in the homepage grid after going back. A student opening the same teacher by
 * intent sees no entry, and tapping a followed teacher sets Constant.teacherId.
 */
package com.zalnovio.pboartist.teachers;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.FocusActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.activitys.TeacherDetailActivity;
import com.zalnovio.pboartist.activitys.TeacherIndexActivity;
import com.zalnovio.pboartist.activitys.TeacherResourceActivity;
import com.zalnovio.pboartist.works.Login;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's homepage and works, and the followed teachers under the 收藏 tab. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Drains the main looper after each test, so callbacks posted by one test have run before
        // the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void teacherOpensHerHomepageAndDeletesAWork() throws Exception {
        MyActivity my = Login.as("teacher");
        TeacherIndexActivity home = Login.open(my, R.id.ll_zhuye, TeacherIndexActivity.class);
        TextView name = home.findViewById(R.id.tv_teacherName);
        ServerStandIn.until(() -> name.getText().toString().equals("李静"));
        RecyclerView works = home.findViewById(R.id.pic_grid);
        assertEquals(3, works.getAdapter().getItemCount());
        // The owner sees ll_new; the read-only test below expects it GONE for another user.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_new).getVisibility());
        Login.open(home, R.id.ll_df, ShowPicActivity.class);
        // a tapped work opens the viewer on that work
        Login.tap(works, 1);
        ShowPicActivity viewer = Login.next(home, ShowPicActivity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photo_viewpager)).getCurrentItem());

        TeacherResourceActivity all = Login.open(home, R.id.ll_new, TeacherResourceActivity.class);
        AbsListView grid = Login.rows(all, R.id.gridview, 3);
        // The delete button is clicked on a row view built from the adapter. The confirm dialog is
        // then accepted before the grid is expected to shrink to two rows.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.bt_del).performClick();
        Login.confirm();
        Login.rows(all, R.id.gridview, 2);
        Login.back(home);
        // After going back, the homepage's own grid must show two works, so it has to load its
        // works again on return.
        ServerStandIn.until(() -> works.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anotherTeachersHomepageIsReadOnly() throws Exception {
        Login.as("student");
        TeacherIndexActivity home = org.robolectric.Robolectric.buildActivity(TeacherIndexActivity.class,
                new android.content.Intent().putExtra("teacher_id", "4")).setup().get();
        TextView name = home.findViewById(R.id.tv_teacherName);
        ServerStandIn.until(() -> name.getText().toString().equals("李静"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_new).getVisibility());
    }

    @Test
    public void collectTabListsTheFollowedTeacher() throws Exception {
        MyActivity my = Login.as("student");
        FocusActivity collect = Login.open(my, R.id.ll_discover, FocusActivity.class);
        ViewPager pages = collect.findViewById(R.id.main_viewPage);
        // Page 4 holds recyclerView_teachers. The looper is drained so that page's views exist
        // before they are searched.
        pages.setCurrentItem(4);
        shadowOf(getMainLooper()).idle();
        RecyclerView teachers = pages.findViewById(R.id.recyclerView_teachers);
        ServerStandIn.until(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 1);
        Login.tap(teachers, 0);
        Login.next(collect, TeacherDetailActivity.class);
        assertEquals("5", Constant.teacherId);
    }
}
