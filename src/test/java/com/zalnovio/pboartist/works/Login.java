package com.zalnovio.pboartist.works;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.utils.SPreference;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.WeakHashMap;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app, logs in as LoginActivity does and opens the 我的 tab, which fetches the roles and
 * the studio.
 */
public final class Login {
    private Login() {
    }

    /** Starts the app and logs in as a parent through LoginActivity2's call, keeping what it keeps. */
    public static void asParent(String studentAccount, String phone) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerStandIn.until(() -> !SPUtils.getInstance().getString("pic_web_url").isEmpty());
        JSONObject data = call("UserParent", "login", "student_account", studentAccount, "account", phone,
                "password", "123456").getJSONObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("jiazhang", "1");
        sp.put("uid", data.getString("id"));
        sp.put("student_id", data.getString("student_id"));
        sp.put("studio_id", data.getString("studio_id"));
        sp.put("studioId", data.getString("studio_id"));
        Constant.studioId = data.getString("studio_id");
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), phone, data.getString("token"));
    }

    public static MyActivity as(String account) throws Exception {
        // the launcher, which takes the picture host from the server's app settings
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerStandIn.until(() -> !SPUtils.getInstance().getString("pic_web_url").isEmpty());
        JSONObject login = call("UserAccount", "login", "account", account, "pwd", "123456");
        SPUtils.getInstance().put("uid", login.getString("uid"));
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, login.getString("token"));
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        ServerStandIn.until(() -> !SPUtils.getInstance().getString("isTopT").isEmpty());
        // the role flags under both spellings, as MyActivity keeps them
        SPUtils sp = SPUtils.getInstance();
        sp.put("is_teacher", sp.getString("isJS"));
        sp.put("is_studio_admin", sp.getString("isXZ"));
        sp.put("is_studio_assistant", sp.getString("isZhuli"));
        sp.put("is_studio_governor", sp.getString("isZhuguan"));
        return my;
    }

    /** A call to the server as the app makes it, with the logged-in token; returns the reply. */
    public static JSONObject call(String c, String a, String... pairs) throws Exception {
        String[] fields = new String[pairs.length + 2];
        fields[0] = "token";
        fields[1] = SPUtils.getInstance().getString("token");
        System.arraycopy(pairs, 0, fields, 2, pairs.length);
        return ServerStandIn.post(c, a, fields);
    }

    /** Taps a view and opens the screen the tap started, as the system would. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        from.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return next(from, expected);
    }

    /** Taps a view until the screen it opens starts, for taps that wait on data still loading. */
    public static <T extends Activity> T openWhenLoaded(Activity from, int id, Class<T> expected) throws Exception {
        return openWhenLoaded(from, () -> from.findViewById(id).performClick(), expected);
    }

    public static <T extends Activity> T openWhenLoaded(Activity from, Runnable tap, Class<T> expected) throws Exception {
        ServerStandIn.until(() -> {
            tap.run();
            shadowOf(getMainLooper()).idle();
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return next(from, expected);
    }

    /** The text of the latest toast, ToastUtil's or a plain one, once the main looper ran. */
    public static String toast() {
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast);
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the dialog on screen, a platform or a support AlertDialog. */
    public static void confirm() {
        shadowOf(getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The list or grid of a screen, unwrapped from its pull-to-refresh frame. */
    public static AbsListView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView() : (AbsListView) view;
    }

    /** Waits for a list to hold this many rows. */
    public static AbsListView rows(Activity activity, int id, int count) throws Exception {
        AbsListView list = list(activity, id);
        ServerStandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    public static void tap(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a row of a RecyclerView, laid out here at a phone's size. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void longPress(AbsListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** Comes back to a screen opened by next(), as after the screen it started finishes. */
    public static void back(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }
}
