package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the classes tests share: logging in as the app does, tapping, following the next screen. */
final class ClassesTestKit {
    private ClassesTestKit() {
    }

    /** A real form POST to the server stand-in, as the app's raw requests make them. */
    static JSONObject post(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    /**
     * UserAccount&login, then the token saved as LoginActivity saves it and the role flags as the
     * app keeps them once User&getUserMsg is read (is_* and the isJS/isXZ/isZhuli/isZhuguan names).
     */
    static String login(String account) throws Exception {
        JSONObject reply = post("UserAccount", "login", "account", account, "pwd", "123456");
        String token = reply.getString("token");
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, token);
        SPUtils.getInstance().put("uid", reply.getString("uid"));
        JSONObject msg = post("User", "getUserMsg", "token", token).getJSONObject("data").getJSONObject("user_msg");
        String[][] names = {{"is_studio_admin", "isXZ"}, {"is_teacher", "isJS"}, {"is_studio_assistant", "isZhuli"},
                {"is_studio_governor", "isZhuguan"}, {"is_top_teacher", "isTopT"}};
        for (String[] n : names) {
            SPUtils.getInstance().put(n[0], msg.getString(n[0]));
            SPUtils.getInstance().put(n[1], msg.getString(n[0]));
        }
        Constant.studioId = msg.getString("studio_id");
        return token;
    }

    /** The app from its start (MainActivity, which fetches the app settings), then 我的 (ll_my). */
    static MyActivity myTab() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerStandIn.until(() -> !SPUtils.getInstance().getString("pic_web_url").isEmpty());
        tap(home, R.id.ll_my);
        MyActivity my = follow(home, MyActivity.class);
        ServerStandIn.until(() -> ((TextView) my.findViewById(R.id.tv_nickName)).length() > 0);
        idle();
        return my;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Drags a pull-to-refresh list down past its threshold and lets go, as the user does. */
    static void pullDown(View pull) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 600, 0));
        idle();
    }

    /** Taps row `position` of a list or grid as the user does. */
    static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Opens a NiceSpinner's drop-down and picks entry `which`, as the user does. */
    static void pick(NiceSpinner spinner, int which) throws Exception {
        spinner.performClick();
        idle();
        Field popup = NiceSpinner.class.getDeclaredField("popup");
        popup.setAccessible(true);
        ListView list = ((ListPopupWindow) popup.get(spinner)).getListView();
        list.performItemClick(null, which, which);
        idle();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The screen the activity started last, checked and brought up with the intent it got. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The next screen the activity opens, once a network reply has made it open one. */
    static Intent awaitNext(Activity activity) throws Exception {
        ServerStandIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The user comes back to a screen opened by follow (onRestart, onResume). */
    static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Hands the result a screen opened for result set on finishing back to its caller. */
    static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** The last toast's text, a plain one or the app's own (ToastUtil's layout). */
    static String toast() {
        return Login.toast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /** Taps the view until it shows a list dialog (its choices come with a network reply). */
    static void tapForChoices(Activity activity, int id) throws Exception {
        ServerStandIn.until(() -> {
            tap(activity, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()
                    && ((android.support.v7.app.AlertDialog) dialog).getListView().getAdapter().getCount() > 0;
        });
    }

    /** Picks row `which` of the list in the dialog shown last. */
    static void dialogItem(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> list = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        tapItem(list, which);
    }
}
