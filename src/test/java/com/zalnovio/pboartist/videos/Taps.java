package com.zalnovio.pboartist.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the tests of the videos and points areas: log in, tap, follow screens. */
public final class Taps {
    private Taps() {
    }

    /** Starts the app at its home tab and taps the module of that name in the menu. */
    public static Activity home(String module) throws Exception {
        MainActivity home = start(MainActivity.class);
        GridView menu = home.findViewById(R.id.gv_menu);
        ServerStandIn.until(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (text(menu.getAdapter().getView(i, null, menu)).contains(module)) {
                pick(menu, i);
                return home;
            }
        }
        throw new AssertionError("no module " + module);
    }

    /** Logs in and opens the 我的 tab from the home tab, waiting for the user's data. */
    public static MyActivity myTab(String account) throws Exception {
        login(account);
        MainActivity home = start(MainActivity.class);
        tap(home, R.id.ll_my);
        MyActivity my = next(home, MyActivity.class);
        // the user's roles: Constant.studioId may be left from an earlier test of the class
        ServerStandIn.untilAnswered("User", "getUserMsg", 1);
        ServerStandIn.until(() -> Constant.studioId != null && !Constant.studioId.isEmpty());
        return my;
    }

    public static String token() {
        return SPUtils.getInstance().getString("token");
    }

    /** A server call as the app makes it (c, a, then field/value pairs); the reply's JSON. */
    public static JSONObject api(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    /** Logs in as LoginActivity does: the server's token kept with SPreference; returns it. */
    public static String login(String account) throws Exception {
        JSONObject reply = api("UserAccount", "login", "account", account, "pwd", "123456");
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, reply.getString("token"));
        return reply.getString("token");
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void pick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the row at position as the list draws it, once it is laid out with a height. */
    public static void pickDrawn(AdapterView<?> list, int position) throws Exception {
        ServerStandIn.until(() -> list.getChildCount() > position && list.getChildAt(position).getHeight() > 0);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The screen the last tap opened, started as the app would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Waits until the view shows the text (network replies arriving meanwhile). */
    public static void shows(View view, String text) throws Exception {
        ServerStandIn.until(() -> text(view).contains(text));
    }

    public static void shows(Activity screen, String text) throws Exception {
        shows(screen.getWindow().getDecorView(), text);
    }

    /** The first view of that type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last toast's text, the app's own toast view (ToastUtil) included. */
    public static String toast() {
        return Login.toast();
    }

    /** Every text the view and its children show; a list's rows as its adapter makes them. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                sb.append(text(list.getAdapter().getView(i, null, (ViewGroup) list)));
            }
            return sb.toString();
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
