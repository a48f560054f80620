/*
 * Robolectric tests of the famous-teacher screens reached from the home menu: following and
 * unfollowing on a detail page, keyword search, the school's own list as a parent sees it, and the
 * 我的关注 list. Each test logs in and then goes through module, which builds MainActivity, waits for
 * its menu grid, taps the cell whose tv_text equals the given name and returns the screen that tap
 * starts. Constant.teacherId and Constant.videoId are read after taps to check which item the app
 * took.
 */
package com.zalnovio.pboartist.teachers;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyAttentionActivity;
import com.zalnovio.pboartist.activitys.StudioTopTeacherDetailActivity;
import com.zalnovio.pboartist.activitys.TeacherDetailActivity;
import com.zalnovio.pboartist.activitys.TeachersActivity;
import com.zalnovio.pboartist.activitys.TeachersSearchActivity;
import com.zalnovio.pboartist.works.Login;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The famous teachers from the home menu, their search, detail, follows. */
@RunWith(RobolectricTestRunner.class)
public class TeachersTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the home menu's module with this name. */
    static <T extends android.app.Activity> T module(String name, Class<T> screen) throws Exception {
        // A fresh MainActivity is built on every call, and the started screen is taken through
        // Login.next with home as the caller.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = home.findViewById(R.id.gv_menu);
        ServerStandIn.until(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        // Each cell's view is built through the adapter with no recycled view, so every label is
        // read, not only those on screen. A name matching no cell ends in an AssertionError that
        // names it.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            TextView text = menu.getAdapter().getView(i, null, menu).findViewById(R.id.tv_text);
            if (name.equals(text.getText().toString())) {
                Login.tap(menu, i);
                return Login.next(home, screen);
            }
        }
        throw new AssertionError("no module " + name);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void studentOpensAFamousTeacherFollowsAndUnfollowsHim() throws Exception {
        Login.as("student2");
        TeachersActivity teachers = module("名师", TeachersActivity.class);
        AbsListView grid = Login.rows(teachers, R.id.pull_refresh_grid, 2);
        Login.tap(grid, 0);
        TeacherDetailActivity detail = Login.next(teachers, TeacherDetailActivity.class);
        ServerStandIn.until(() -> text(detail, R.id.tv_teacherName).equals("张远山"));
        assertEquals("5", Constant.teacherId);
        Login.rows(detail, R.id.lv_video, 3);
        Login.rows(detail, R.id.lv_pic, 3);
        assertEquals("1", text(detail, R.id.tv_num));
        // The follower count tv_num starts at "1". Following raises it to "2" and shows the
        // success toast.
        detail.findViewById(R.id.iv_like).performClick();
        ServerStandIn.until(() -> text(detail, R.id.tv_num).equals("2"));
        assertEquals("关注成功", Login.toast());
        // Drains the looper between the two clicks, so the work from the first click has run
        // before the second.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.iv_like).performClick();
        ServerStandIn.until(() -> "已取消关注".equals(Login.toast()));
        // Reopening the same teacher after unfollowing must show the count back at "1", so the
        // unfollow outlives the first detail screen.
        detail.finish();
        Login.tap(grid, 0);
        TeacherDetailActivity again = Login.next(teachers, TeacherDetailActivity.class);
        ServerStandIn.until(() -> text(again, R.id.tv_num).equals("1"));
    }

    @Test
    public void searchNeedsAKeywordAndFindsTheTeacher() throws Exception {
        Login.as("student2");
        TeachersActivity teachers = module("名师", TeachersActivity.class);
        TeachersSearchActivity search = Login.open(teachers, R.id.ll_search, TeachersSearchActivity.class);
        // With an empty field, search only shows a toast. The query "何" then returns exactly one
        // teacher.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索关键字不能为空！", Login.toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("何");
        search.findViewById(R.id.tv_search).performClick();
        AbsListView found = Login.rows(search, R.id.pull_refresh_grid, 1);
        Login.tap(found, 0);
        TeacherDetailActivity detail = Login.next(search, TeacherDetailActivity.class);
        ServerStandIn.until(() -> text(detail, R.id.tv_teacherName).equals("何清"));
    }

    @Test
    public void aParentSeesTheSchoolsOwnTeachersAndTheirWorks() throws Exception {
        // Logging in as a parent with a phone number changes the list title to 学校名师, and a tap
        // opens StudioTopTeacherDetailActivity instead of TeacherDetailActivity.
        Login.asParent("student", "13900000006");
        TeachersActivity teachers = module("名师", TeachersActivity.class);
        assertEquals("学校名师", text(teachers, R.id.txt_name));
        AbsListView grid = Login.rows(teachers, R.id.pull_refresh_grid, 2);
        Login.tap(grid, 1);
        StudioTopTeacherDetailActivity detail = Login.next(teachers, StudioTopTeacherDetailActivity.class);
        ServerStandIn.until(() -> text(detail, R.id.tv_teacherName).equals("何清"));
        Login.rows(detail, R.id.lv_pic, 1);
    }

    @Test
    public void myFollowsListTheTeacherAndTheVideos() throws Exception {
        Login.as("student");
        MyAttentionActivity follows = module("我的关注", MyAttentionActivity.class);
        RecyclerView teachers = follows.findViewById(R.id.recyclerView_teachers);
        ServerStandIn.until(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 1);
        Login.tap(teachers, 0);
        Login.next(follows, TeacherDetailActivity.class);
        assertEquals("5", Constant.teacherId);
        // ll_video switches the same screen to the followed videos. Opening the second of the two
        // must set Constant.videoId to "5".
        follows.findViewById(R.id.ll_video).performClick();
        AbsListView videos = Login.rows(follows, R.id.lv_vipVideo, 2);
        Login.openWhenLoaded(follows, () -> Login.tap(videos, 1), FreeVideoDetailActivity.class);
        assertEquals("5", Constant.videoId);
    }
}
