/*
 * Drives the principal's screens for teachers, assistants and supervisors through their edit and
 * picker activities, then confirms each save by reading the server's lists. Each test first signs
 * in with School.login, which stores the account's token, role flags and studio. grid reaches the
 * adapter inside a PullToRefreshGridView, row builds a fresh view for one position, and name reads
 * that view's name label. members joins the nicknames that a Studio action returns for studio 1.
 * pick runs the whole "+" tile, StudentListActivity and result round trip, then hands back the
 * picker's type extra so a test can check which kind of member was asked for.
 */
package com.zalnovio.pboartist.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AssistActivity;
import com.zalnovio.pboartist.activitys.EditAssistActivity;
import com.zalnovio.pboartist.activitys.EditZhuguanActivity;
import com.zalnovio.pboartist.activitys.EditZhuguanClassListActivity;
import com.zalnovio.pboartist.activitys.SetTeacherActivity;
import com.zalnovio.pboartist.activitys.StudentListActivity;
import com.zalnovio.pboartist.activitys.ZhuguanActivity;
import com.zalnovio.pboartist.activitys.ZhuguanClassListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school's teachers, assistants and supervisors (with their classes), set by the principal. */
@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    /**
     * This gives each test its own server, so every edit starts from the same lists.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Running the main looper's remaining work after each test keeps posted callbacks from
     * spilling into the next one.
     */
    @After
    public void idle() {
        School.idle();
    }

    /**
     * The nicknames come back comma-joined, or as an empty string when the list is empty. For
     * example, two teachers give "李老师,张名师".
     */
    private static String members(String a) throws Exception {
        return School.column("nickname", "Studio", a, "studio_id", "1", "type", "1");
    }

    private static ListAdapter grid(Activity screen) {
        return ((PullToRefreshGridView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter();
    }

    /**
     * Passing null as convertView makes the adapter build a new row on every call, so each call
     * reflects the adapter's current data. The row is not attached to any parent.
     */
    private static View row(ListAdapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    private static String name(ListAdapter adapter, int position) {
        return ((TextView) row(adapter, position).findViewById(R.id.tv_group_mem_name)).getText().toString();
    }

    /**
     * Taps the "+" tile (at tile) of an edit screen, picks the member in the picker it opens and
     * hands the pick back; gives the picker's type extra.
     */
    private static String pick(Activity editor, int tile, String nickname) throws Exception {
        // The editor's own grid holds the members already chosen, followed by the "+" tile. The
        // tile argument is therefore the position just after the existing members.
        ListAdapter chosen = ((GridView) editor.findViewById(R.id.gv_stu)).getAdapter();
        School.tap(row(chosen, tile).findViewById(R.id.txt_name));
        // Robolectric records the picker launch instead of running it, so the picker is built by
        // hand from the recorded Intent.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, pick.intent).setup().get();
        ListAdapter all = grid(picker);
        // The condition is a non-empty picker list, because the search below needs rows to read.
        ServerStandIn.until(() -> all.getCount() > 0);
        // The search has no bound of its own, so the nickname must appear in the picker's list.
        int at = 0;
        while (!nickname.equals(((TextView) row(all, at).findViewById(R.id.name)).getText().toString())) {
            at++;
        }
        // Tapping the row selects that member, and btn_ok then sets the picker's result.
        School.tap(row(all, at));
        School.tap(picker.findViewById(R.id.btn_ok));
        ShadowActivity result = shadowOf(picker);
        // Robolectric does not pass a finished activity's result back to its caller. receiveResult
        // gives the editor the picker's code and Intent, as onActivityResult would receive them.
        shadowOf(editor).receiveResult(pick.intent, result.getResultCode(), result.getResultIntent());
        return pick.intent.getStringExtra("type");
    }

    @Test
    public void principalMakesAMemberATeacher() throws Exception {
        School.login("admin");
        SetTeacherActivity teachers = Robolectric.setupActivity(SetTeacherActivity.class);
        ListAdapter shown = grid(teachers);
        // The starting data has exactly one teacher. After the save, the list is expected to hold
        // that teacher plus the new one.
        ServerStandIn.until(() -> shown.getCount() == 1);
        assertEquals("李老师", name(shown, 0));
        School.tap(teachers.findViewById(R.id.ll_add));
        Intent edit = shadowOf(teachers).getNextStartedActivity();
        // The teacher editor is opened with the int extra type 2. The picker that pick opens later
        // carries its own type, which is a string.
        assertEquals(2, edit.getIntExtra("type", 0));

        EditAssistActivity editor = Robolectric.buildActivity(EditAssistActivity.class, edit).setup().get();
        // Tile 1 is the "+" tile, because tile 0 holds the existing teacher. "2" is the picker's
        // type extra.
        assertEquals("2", pick(editor, 1, "张名师"));
        // The total label counts the existing teacher plus the newly picked one.
        assertEquals("总人数: 2", ((TextView) editor.findViewById(R.id.txt_total_stu)).getText().toString());

        School.tap(editor.findViewById(R.id.txt_save));
        // The condition is the editor finishing, which here happens once the server has accepted
        // the save.
        ServerStandIn.until(editor::isFinishing);
        assertEquals("编辑成功", School.toast());
        // The server's member list is read directly, so the check does not depend on what the
        // screens show.
        assertEquals("李老师,张名师", members("getMemberList"));
    }

    @Test
    public void principalRemovesAnAssistant() throws Exception {
        School.login("admin");
        AssistActivity assistants = Robolectric.setupActivity(AssistActivity.class);
        ListAdapter shown = grid(assistants);
        ServerStandIn.until(() -> shown.getCount() == 1);
        assertEquals("刘助理", name(shown, 0));
        School.tap(assistants.findViewById(R.id.ll_add));
        Intent edit = shadowOf(assistants).getNextStartedActivity();

        EditAssistActivity editor = Robolectric.buildActivity(EditAssistActivity.class, edit).setup().get();
        // The assistant screen reuses EditAssistActivity, which shows a different title from the
        // teacher case.
        assertEquals("学校高层管理", ((TextView) editor.findViewById(R.id.txt_title)).getText().toString());
        ListAdapter chosen = ((GridView) editor.findViewById(R.id.gv_stu)).getAdapter();
        // Deleting tile 0 removes the only assistant, so after saving the server list is empty and
        // members returns "".
        School.tap(row(chosen, 0).findViewById(R.id.img_del));
        School.tap(editor.findViewById(R.id.txt_save));
        ServerStandIn.until(editor::isFinishing);
        assertEquals("编辑成功", School.toast());
        assertEquals("", members("getAssistant"));
    }

    @Test
    public void principalSetsTheClassesOfASupervisor() throws Exception {
        School.login("admin");
        ZhuguanActivity supervisors = Robolectric.setupActivity(ZhuguanActivity.class);
        ListAdapter shown = grid(supervisors);
        ServerStandIn.until(() -> shown.getCount() == 1);
        assertEquals("陈主管", name(shown, 0));
        // The class link on the supervisor's row opens that supervisor's class list. The id "3" it
        // passes is reused as governor_id in the final check.
        School.tap(row(shown, 0).findViewById(R.id.txt_cls));
        Intent classes = shadowOf(supervisors).getNextStartedActivity();
        assertEquals("3", classes.getStringExtra("id"));

        ZhuguanClassListActivity own = Robolectric.buildActivity(ZhuguanClassListActivity.class, classes).setup().get();
        // Here the view with id pull_refresh_list is a plain GridView, not the pull-to-refresh
        // wrapper that grid expects.
        ListAdapter names = ((GridView) own.findViewById(R.id.pull_refresh_list)).getAdapter();
        // The supervisor starts with two classes, and getItem returns the class name itself as a
        // String.
        ServerStandIn.until(() -> names.getCount() == 2);
        assertEquals("2025届素描一班", names.getItem(0));
        School.tap(own.findViewById(R.id.btn_ok));

        EditZhuguanClassListActivity editor = Robolectric.buildActivity(EditZhuguanClassListActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        ListAdapter ticks = ((ListView) editor.findViewById(R.id.pull_refresh_list)).getAdapter();
        // The editor lists three classes in total, with the supervisor's current ones ticked.
        // Unticking the second class and ticking the third leaves the first and the third, which
        // are the two names checked at the end.
        ServerStandIn.until(() -> ticks.getCount() == 3);
        CheckBox second = row(ticks, 1).findViewById(R.id.chc);
        assertTrue(second.isChecked());
        second.setChecked(false);
        ((CheckBox) row(ticks, 2).findViewById(R.id.chc)).setChecked(true);
        School.tap(editor.findViewById(R.id.btn_ok));
        ServerStandIn.until(editor::isFinishing);
        assertEquals("设置成功", School.toast());
        assertEquals("2025届素描一班,2026届速写班", School.column("class_name", "StudioClassGovernor",
                "getClassListOwn", "studio_id", "1", "governor_id", "3"));
    }

    @Test
    public void principalReplacesASupervisor() throws Exception {
        School.login("admin");
        ZhuguanActivity supervisors = Robolectric.setupActivity(ZhuguanActivity.class);
        ListAdapter shown = grid(supervisors);
        ServerStandIn.until(() -> shown.getCount() == 1);
        School.tap(supervisors.findViewById(R.id.ll_add));
        EditZhuguanActivity editor = Robolectric.buildActivity(EditZhuguanActivity.class,
                shadowOf(supervisors).getNextStartedActivity()).setup().get();
        // Removing the only supervisor turns tile 0 into the "+" tile, which pick then taps.
        School.tap(row(((GridView) editor.findViewById(R.id.gv_stu)).getAdapter(), 0).findViewById(R.id.img_del));
        // The supervisor picker is opened with type "5", and "李老师" is taken from it as the new
        // supervisor.
        assertEquals("5", pick(editor, 0, "李老师"));
        School.tap(editor.findViewById(R.id.txt_save));
        ServerStandIn.until(editor::isFinishing);
        assertEquals("编辑成功", School.toast());
        assertEquals("李老师", members("getGovernor"));
    }

    @Test
    public void savingWithoutAChangeSendsNothing() throws Exception {
        School.login("admin");
        AssistActivity assistants = Robolectric.setupActivity(AssistActivity.class);
        ListAdapter shown = grid(assistants);
        ServerStandIn.until(() -> shown.getCount() == 1);
        School.tap(assistants.findViewById(R.id.ll_add));
        EditAssistActivity editor = Robolectric.buildActivity(EditAssistActivity.class,
                shadowOf(assistants).getNextStartedActivity()).setup().get();
        // With no change made, saving shows its toast and finishes at once, so no wait is needed
        // before the checks.
        School.tap(editor.findViewById(R.id.txt_save));
        assertEquals("未做修改", School.toast());
        assertTrue(editor.isFinishing());
        // The server still lists the original assistant, which shows that the save sent no change.
        assertEquals("刘助理", members("getAssistant"));
    }

    @Test
    public void onlyThePrincipalEditsTheAssistants() throws Exception {
        School.login("assistant");
        AssistActivity assistants = Robolectric.setupActivity(AssistActivity.class);
        // An assistant sees no add entry, so the editor cannot be reached from this screen.
        assertEquals(View.GONE, assistants.findViewById(R.id.ll_add).getVisibility());
    }
}
