/*
 * Stand-in for the customised EaseUI module's AppSPUtils: keeps the current user's nickname and
 * avatar for the chat screens (SharedPreferences file "easeui"). The chat screen sends the
 * nickname with each message.
 */
package com.hyphenate.easeui;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSPUtils {
    private static final String FILE = "easeui";

    public static void saveInfo(Context context, String nickName, String avatar) {
        prefs(context).edit().putString("nickName", nickName).putString("avatar", avatar).apply();
    }

    /** The saved nickname, or null. */
    public static String getNickName(Context context) {
        return prefs(context).getString("nickName", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
