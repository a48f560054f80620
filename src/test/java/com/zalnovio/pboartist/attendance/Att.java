/*
 * Static helpers the attendance tests share, all run on the Robolectric main looper. login writes
 * the preferences and static field the app keeps after signing in, so it has to run before any
 * screen starts. start and next build activities through their lifecycle, tap clicks a view and
 * drains the looper, and rows, row, find, texts and toast read back what a screen shows. pick,
 * pickDate and confirm work the spinner popups and dialogs that some screens open.
 */
package com.zalnovio.pboartist.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the attendance tests share: logging in as the app does, the server's replies, taps. */
final class Att {
    /**
     * Today as yyyy-MM-dd, fixed when the class loads; tests send it as check_date and build check
     * times from it.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private Att() {
    }

    /** UserAccount&login, then what the app keeps from it and from User&getUserMsg (role flags in both spellings). */
    static String login(String account) throws Exception {
        // Each account is logged in with the same password 123456.
        JSONObject login = post("UserAccount", "login", "account", account, "pwd", "123456");
        String token = login.getString("token");
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, token);
        SPUtils.getInstance().put("uid", login.getString("uid"));
        JSONObject userMsg = post("User", "getUserMsg", "token", token).getJSONObject("data").getJSONObject("user_msg");
        // Each pair is the server's flag name and a second key; both keys get the server's value,
        // so is_teacher's value is stored under is_teacher and under isJS.
        String[][] flags = {{"is_teacher", "isJS"}, {"is_studio_admin", "isXZ"}, {"is_studio_assistant", "isZhuli"},
                {"is_studio_governor", "isZhuguan"}};
        for (String[] f : flags) {
            SPUtils.getInstance().put(f[0], userMsg.getString(f[0]));
            SPUtils.getInstance().put(f[1], userMsg.getString(f[0]));
        }
        SPUtils.getInstance().put("studio_session", userMsg.getString("studio_session"));
        SPUtils.getInstance().put("dormitory_room_id", userMsg.getString("dormitory_room_id"));
        // Kept in a static field rather than a preference.
        Constant.studioId = userMsg.getString("studio_id");
        return token;
    }

    /** A form post to the server stand-in; fields as name, value pairs. */
    static JSONObject post(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    static JSONArray list(String c, String a, String... fields) throws Exception {
        // Unwraps data.list, the shape of the server's list replies.
        return post(c, a, fields).getJSONObject("data").getJSONArray("list");
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen has gone
        // through its startup before this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(screen, intent);
    }

    /** The screen the last tap opened, started as the app would with its intent. */
    static Activity next(Class<? extends Activity> expected) {
        // Consumes the intent, so a second call sees the next started one; nextIntent reads the
        // same queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent or another screen fails the test, naming the intent that did open.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", opened " + intent);
        }
        // The tapping screen's own intent is reused, so the new screen gets exactly the extras it
        // was given.
        return start(expected, intent);
    }

    static Intent nextIntent() {
        // Returns null when no screen was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void tap(View view) {
        view.performClick();
        // Draining the main looper lets the click's posted work run before the test looks.
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Waits until the screen's list holds n rows and they are laid out. */
    static RecyclerView rows(View root, int n) throws Exception {
        // Takes the first shown RecyclerView of a depth-first walk, so on a screen with several
        // lists the wanted one must come first.
        RecyclerView list = find(root, RecyclerView.class);
        // Both counts must match: n adapter items are not enough until layout has bound n child
        // views, which row needs.
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Throws a NullPointerException when the position has no bound view holder; waiting
        // through rows first avoids that.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the row's visible views, joined by spaces. */
    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" ", out);
    }

    private static void collect(View view, List<String> out) {
        // Views that are not VISIBLE are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped, so texts x, empty and y join as "x y".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static <T> T find(View view, Class<T> type) {
        // isShown also requires every ancestor to be visible, so lists in hidden parents are
        // passed over.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, ToastUtil's own view or a plain one. */
    static String toast() {
        return Login.toast();
    }

    /** Opens a NiceSpinner and picks the entry at index from its popup list. */
    static void pick(View spinner, int index) {
        tap(spinner);
        // The spinner's entries live in the application's latest popup window.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView popup = content instanceof ListView ? (ListView) content : find(content, ListView.class);
        // The index serves as both position and id, and no item view is passed.
        popup.performItemClick(null, index, index);
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the open date dialog to the day and confirms it. */
    static void pickDate(String day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // day must be yyyy-MM-dd; DatePicker months count from 0, so the month part 03 is passed
        // as 2.
        String[] p = day.split("-");
        find(dialog.getWindow().getDecorView(), DatePicker.class)
                .updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        // Taps every button labelled 确定 and leaves the others alone.
        for (Button b : buttons(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if ("确定".contentEquals(b.getText())) {
                tap(b);
            }
        }
    }

    private static List<Button> buttons(View view, List<Button> out) {
        if (view instanceof Button) {
            out.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The open confirm dialog: its message, after pressing its positive button. */
    static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the positive button is pressed.
        String message = shadowOf(dialog).getMessage().toString();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }

    static void settle() {
        shadowOf(getMainLooper()).idle();
    }
}
