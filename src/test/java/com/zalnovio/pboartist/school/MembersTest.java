/*
 * Manages the school's members as the principal, a teacher and the assistant. The list is opened
 * from the school tab, a member is removed by swiping its row left and tapping the popup, and one
 * is added back by phone number. After each change the screen is compared with the server's member
 * list, read as a comma-joined username column. A teacher's removal is refused and all nine
 * members remain, while the add screen rejects an empty, unregistered or already-member phone.
 */
package com.zalnovio.pboartist.school;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddMemberActivity;
import com.zalnovio.pboartist.activitys.StudioQZActivity;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The school's members, listed from the school tab's 成员管理, removed with a swipe and added by phone. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    /**
     * Usernames of studio 1's members in server order, joined with commas, so the whole list can
     * be compared as one string.
     */
    private static String members() throws Exception {
        return School.column("username", "Studio", "getMemberList", "studio_id", "1");
    }

    /** Opens the member list as the school tab does and waits for its rows. */
    private static StudioQZActivity openMembers() throws Exception {
        // The tab's ll_qz entry starts StudioQZActivity, which is then built from that started
        // intent.
        TeacherManagerActivity2 tab = Robolectric.setupActivity(TeacherManagerActivity2.class);
        School.tap(tab.findViewById(R.id.ll_qz));
        StudioQZActivity screen = Robolectric.buildActivity(StudioQZActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.lv);
        // Nine members at the start; the wait checks for a missing adapter before counting.
        ServerStandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
        // The width is exact at 480 and the height unspecified, and the list is then laid out at
        // its measured height so its rows exist as child views for swipeAndDelete.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return screen;
    }

    /** Swipes a row to the left and taps the delete button that shows. */
    private static void swipeAndDelete(ListView list, int position) {
        // The row is taken by child index, and the touch is aimed at its vertical middle.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 400 to x 200 over 100 ms is the swipe that brings up the delete
        // button.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, y, 0));
        // The delete button shows in a popup window, so the latest popup's content view is tapped.
        School.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    @Test
    public void principalRemovesAMemberAndAddsOneByPhone() throws Exception {
        School.login("admin");
        StudioQZActivity screen = openMembers();
        ListView list = screen.findViewById(R.id.lv);
        // The ninth row, child 8, is student4, the member to be removed.
        assertEquals("student4", ((TextView) list.getChildAt(8).findViewById(R.id.tv_name)).getText().toString());
        swipeAndDelete(list, 8);
        ServerStandIn.until(() -> "已移除".equals(School.toast()));
        assertEquals(8, list.getAdapter().getCount());
        // On the server, student4 is gone and the other eight stay in order.
        assertEquals("admin,assistant,governor,teacher,topteacher,student,student2,student3", members());

        School.tap(screen.findViewById(R.id.ll_add));
        Intent add = shadowOf(screen).getNextStartedActivity();
        AddMemberActivity adder = Robolectric.buildActivity(AddMemberActivity.class, add).setup().get();
        ((EditText) adder.findViewById(R.id.et_phone)).setText("13800000009");
        // The number belongs to student4, who comes back at the end of the list once the screen
        // finishes.
        School.tap(adder.findViewById(R.id.btn_add));
        ServerStandIn.until(adder::isFinishing);
        assertEquals("添加成功", School.toast());
        assertEquals("admin,assistant,governor,teacher,topteacher,student,student2,student3,student4", members());
    }

    @Test
    public void onlyThePrincipalOrAssistantRemovesMembers() throws Exception {
        School.login("teacher");
        StudioQZActivity screen = openMembers();
        swipeAndDelete(screen.findViewById(R.id.lv), 8);
        ServerStandIn.until(() -> "您没有该权限".equals(School.toast()));
        // All nine usernames are still on the server.
        assertEquals(9, members().split(",").length);
    }

    @Test
    public void addingChecksThePhone() throws Exception {
        School.login("assistant");
        AddMemberActivity adder = Robolectric.setupActivity(AddMemberActivity.class);
        // An empty phone is refused before any request, so the toast is read without waiting.
        School.tap(adder.findViewById(R.id.btn_add));
        assertEquals("请输入手机号", School.toast());
        ((EditText) adder.findViewById(R.id.et_phone)).setText("13700000000");
        School.tap(adder.findViewById(R.id.btn_add));
        ServerStandIn.until(() -> "该手机号还没有注册".equals(School.toast()));
        ((EditText) adder.findViewById(R.id.et_phone)).setText("13800000004");
        School.tap(adder.findViewById(R.id.btn_add));
        ServerStandIn.until(() -> "该用户已是本校成员".equals(School.toast()));
        // None of the three refusals closes the screen.
        assertFalse(adder.isFinishing());
    }
}
