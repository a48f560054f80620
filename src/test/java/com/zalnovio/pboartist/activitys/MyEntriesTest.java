/*
 * Opens every entry on the 我的 screen, for five staff and student roles and for a parent, and
 * starts each screen an entry launches. Any entry whose tap or screen start throws is recorded,
 * and the run then goes on. Entry ids already tried under an earlier role are skipped through a
 * shared set. Failures are gathered into one list and compared with "[]", so a failing run names
 * every broken entry at once.
 */
package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.activitys.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every entry of 我的 (staff and parent) opens its screen, and that screen starts without a crash. */
@RunWith(RobolectricTestRunner.class)
public class MyEntriesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Drains the main looper after each test.
        shadowOf(getMainLooper()).idle();
    }

    /** Logged in as each role in turn, every entry its 我的 shows. */
    @Test
    public void staffEntries() throws Exception {
        List<String> failed = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // The five roles are tried in turn. Each one re-logs in and opens a new 我的 screen.
        for (String account : new String[]{"admin", "governor", "teacher", "topteacher", "student"}) {
            logIn(account, "123456");
            MyActivity my = start(MyActivity.class);
            // The nickname appearing shows that the profile reply has arrived and the entries are
            // laid out.
            ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
            settle();
            failed.addAll(openAll(my, seen));
            // The screen is finished before the next role logs in.
            my.finish();
        }
        assertEquals("[]", failed.toString());
    }

    @Test
    public void parentEntries() throws Exception {
        // The parent logs in through the LoginActivity2 form as a user would. The form finishing
        // signals a successful login.
        LoginActivity2 login = start(LoginActivity2.class);
        type(login, R.id.et_userName_stu, "student");
        type(login, R.id.et_userName, "13900000006");
        type(login, R.id.et_pass, "123456");
        tap(login, R.id.btn_login);
        ServerStandIn.until(login::isFinishing);
        // a screen left before the parent's profile arrives takes no avatar load
        Robolectric.buildActivity(MyActivity2.class).create().destroy();
        ServerStandIn.untilAnswered("UserParent", "getMsg", 1);
        MyActivity2 my = start(MyActivity2.class);
        ServerStandIn.until(() -> text(my, R.id.tv_nickName).length() > 0);
        settle();
        assertEquals("[]", openAll(my, new HashSet<>()).toString());
    }

    /**
     * Six rounds of draining the main looper, with 25 ms pauses between them (about 150 ms in
     * all). Replies arriving on other threads get time to post to the main looper and be run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Empties the app's queue of started intents. Each intent is inserted at the front, so the
     * list runs opposite to the order getNextStartedActivity hands them out.
     */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        return started;
    }

    private static List<String> openAll(Activity my, Set<String> seen) throws Exception {
        List<View> entries = new ArrayList<>();
        collect(my.findViewById(android.R.id.content), entries);
        List<String> failed = new ArrayList<>();
        for (View entry : entries) {
            String id = my.getResources().getResourceEntryName(entry.getId());
            // Bottom-navigation tabs and spinner_te are skipped, and so is any id the seen set
            // already holds.
            if (id.matches("ll_(main|news|cart|discover|my)|spinner_te") || !seen.add(id)) {
                continue;
            }
            // Clears the queue first, so that only intents started by this tap are counted.
            started();
            try {
                tap(entry);
                settle();
                List<Intent> opened = started();
                // Logs the screen the entry opened, or the toast it showed instead.
                System.out.println("entry " + id + " -> " + (opened.isEmpty() ? "toast " + toast() : opened.get(0).getComponent().getShortClassName()));
                for (Intent next : opened) {
                    // Each launched screen is started with its own intent, settled and finished,
                    // so a crash during its start shows up here.
                    Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    settle();
                    screen.finish();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(id);
            }
        }
        return failed;
    }

    /**
     * A depth-first walk. A clickable parent and its clickable children are both collected.
     * isShown leaves out views hidden by themselves or by an ancestor.
     */
    private static void collect(View view, List<View> out) {
        if (view.isClickable() && view.getId() != View.NO_ID && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
