package com.zalnovio.pboartist.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the library tests share: logging in as the app does, tapping, following the next screen. */
final class Lib {
    private Lib() {
    }

    /** A real UserAccount&login call, kept as LoginActivity keeps it; the picture host as MainActivity puts it. */
    static String login(String account) throws Exception {
        JSONObject json = api("UserAccount&login", "account", account, "pwd", "123456");
        SPUtils.getInstance().put("uid", json.getString("uid"));
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, json.getString("token"));
        SPUtils.getInstance().put("pic_web_url", Constant.baseUrl);
        return json.getString("token");
    }

    static String token() {
        return SPUtils.getInstance().getString("token");
    }

    /** The device's external storage, writable and with room, as Aria checks before downloading. */
    static void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        ShadowStatFs.registerStats(root, 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits until this many of Aria's downloads into that folder have completed. Aria's queue
     * runs two tasks at a time, and several started at once can overrun it, so that it stops one
     * of them for good: that one is resumed, as a user would in 我的缓存.
     */
    static void untilDownloaded(File folder, int count) throws Exception {
        Set<Long> resumed = new HashSet<>();
        ServerStandIn.until(() -> {
            int done = 0;
            List<DownloadEntity> tasks = Aria.download(folder).getTaskList();
            for (DownloadEntity task : tasks != null ? tasks : new ArrayList<DownloadEntity>()) {
                if (folder.equals(new File(task.getFilePath()).getParentFile())) {
                    done += task.isComplete() ? 1 : 0;
                    if (task.getState() == IEntity.STATE_STOP && resumed.add(task.getId())) {
                        Aria.download(folder).load(task.getId()).resume();
                    }
                }
            }
            return done == count;
        });
    }

    /** The text of the last toast, also of ToastUtil's own toast view. */
    static String toast() {
        return Login.toast();
    }

    /** A POST to the server as the app sends it, for reading back what a screen stored. */
    static JSONObject api(String controllerAction, String... fields) throws Exception {
        String[] ca = controllerAction.split("&");
        return ServerStandIn.post(ca[0], ca[1], fields);
    }

    /** The launcher's home tab, once its menu has come from the server. */
    static MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = home.findViewById(R.id.gv_menu);
        ServerStandIn.until(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        return home;
    }

    /** Taps the home menu's module of that name and follows the screen it opens. */
    static <T extends Activity> T module(MainActivity home, String name, Class<T> type) {
        GridView menu = home.findViewById(R.id.gv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (name.equals(((TextView) item.findViewById(R.id.tv_text)).getText().toString())) {
                menu.performItemClick(item, i, i);
                shadowOf(getMainLooper()).idle();
                return next(home, type);
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** Taps a view and lets the main looper run (ButterKnife's debounce). */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A finger pulling the view's content up from its middle, far enough to load more. */
    static void pullUp(View pull) {
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f;
        for (float dy : new float[]{0, -40, -400}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, dy == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** The screen the activity started last, created as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
