package com.zalnovio.pboartist.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.works.Login;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the school tests share: signing in as the app does, calls to the server stand-in, taps. */
final class School {
    private School() {
    }

    /** A reply of the server stand-in (c, a, then field/value pairs). */
    static JSONObject api(String c, String a, String... fields) throws Exception {
        return ServerStandIn.post(c, a, fields);
    }

    /** One field of each row of a list reply, comma-joined. */
    static String column(String key, String c, String a, String... fields) throws Exception {
        JSONArray list = api(c, a, fields).getJSONObject("data").getJSONArray("list");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            out.append(i > 0 ? "," : "").append(list.getJSONObject(i).getString(key));
        }
        return out.toString();
    }

    /**
     * Signs in with UserAccount&login and keeps what LoginActivity keeps (uid, phone and token), then
     * what the 我的 tab keeps from User&getUserMsg: the role flags under both their names, the
     * studio and its name.
     */
    static String login(String account) throws Exception {
        JSONObject reply = api("UserAccount", "login", "account", account, "pwd", "123456");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance();
        sp.put("uid", reply.getString("uid"));
        SPreference.saveInfo(context, account, reply.getString("token"));
        JSONObject msg = api("User", "getUserMsg", "token", reply.getString("token"))
                .getJSONObject("data").getJSONObject("user_msg");
        String[][] flags = {{"isXZ", "is_studio_admin"}, {"isZhuli", "is_studio_assistant"},
                {"isZhuguan", "is_studio_governor"}, {"isJS", "is_teacher"}, {"isTopT", "is_top_teacher"}};
        for (String[] flag : flags) {
            sp.put(flag[0], msg.getString(flag[1]));
            sp.put(flag[1], msg.getString(flag[1]));
        }
        Constant.studioId = msg.getString("studio_id");
        sp.put("CONS", Constant.studioId);
        sp.put("studioId", Constant.studioId);
        sp.put("studio_id", Constant.studioId);
        sp.put("studioName", msg.getString("studio_name"));
        return reply.getString("token");
    }

    /** The text of the latest toast, the app's own toast view (ToastUtil) included. */
    static String toast() {
        return Login.toast();
    }

    /** Answers the gallery picker the activity opened with a new picture. */
    static void pickPicture(Activity activity) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = new File(activity.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a view and lets the tap's posted work run (ButterKnife's debounce among it). */
    static void tap(View view) {
        view.performClick();
        idle();
    }
}
