package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: the server's API, taps, the next screen, the last toast. */
class AccountSupport {

    /** Posts to the server stand-in as the app does and answers the reply. */
    static JSONObject post(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    /** A real UserAccount&login, its token kept the way LoginActivity keeps it. */
    static String logIn(String account, String password) throws Exception {
        JSONObject reply = post("UserAccount", "login", "account", account, "pwd", password);
        assertEquals(reply.toString(), 0, reply.getInt("code"));
        SPUtils.getInstance().put("uid", reply.getString("uid"));
        SPreference.saveInfo(RuntimeEnvironment.getApplication(), account, reply.getString("token"));
        return reply.getString("token");
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen the app started, which must be of this class, now running. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class of the next screen the app started, or null. */
    static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The 去登录 button of the login dialog, once the screen shows it. */
    static View loginDialogOk() throws Exception {
        ServerStandIn.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
    }

    /** The text of the last toast, whether plain or the app's own (ToastUtil). */
    static String toast() {
        return Login.toast();
    }
}
