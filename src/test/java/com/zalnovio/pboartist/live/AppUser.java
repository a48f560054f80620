package com.zalnovio.pboartist.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the live and chat tests: log in, open the "my" tab, tap, read toasts. */
public final class AppUser {
    private AppUser() {
    }

    /** Logs in as LoginActivity does: UserAccount&login, then the token and uid kept. */
    public static void login(String account) throws Exception {
        JSONObject reply = post("UserAccount", "login", "account", account, "pwd", "123456");
        SPUtils.getInstance().put("uid", reply.getString("uid"));
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, reply.getString("token"));
    }

    /** A call to the server stand-in, answered as JSON (reads back what the app sent). */
    public static JSONObject post(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    /**
     * The "my" tab once it shows the user. Its role flags are also written under the is_* names
     * the live and class screens read, as the app does once the account area has joined the two.
     */
    public static MyActivity myTab() throws Exception {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        final SPUtils sp = SPUtils.getInstance();
        ServerStandIn.until(() -> !sp.getString("isJS").isEmpty());
        sp.put("is_studio_admin", sp.getString("isXZ"));
        sp.put("is_studio_assistant", sp.getString("isZhuli"));
        sp.put("is_studio_governor", sp.getString("isZhuguan"));
        sp.put("is_teacher", sp.getString("isJS"));
        sp.put("is_top_teacher", sp.getString("isTopT"));
        return my;
    }

    /** Clicks a view and lets the click and what it posts run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The screen the app started last (asserting its class), shown as the system would. */
    public static <T extends Activity> T opened(Class<T> screen) throws Exception {
        ServerStandIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The intent of the screen the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses the positive button of the dialog on show. */
    public static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of the last toast: the app's ToastUtil shows its own view. */
    public static String toast() {
        return Login.toast();
    }

    /** The view of the dialog on show whose text is this (a button, a list row). */
    public static View inDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Types into the input of the dialog on show (the app's MyAlertInputDialog). */
    public static void typeInDialog(String text) {
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null)).setText(text);
    }

    /** The first view under root showing this text, or with text null the first EditText. */
    public static View find(View root, String text) {
        if (text == null ? root instanceof EditText : root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of a screen (what it has loaded). */
    public static Object field(Object screen, String name) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
