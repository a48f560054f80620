package com.zalnovio.pboartist.utils.hx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat helper: set up once by ApplicationApp, it keeps the chat user name of this device and the
 * current user's chat profile (UserProfileManager).
 */
public class DemoHelper {
    private static final String PREFS = "hx_helper";
    private static final String KEY_USERNAME = "current_username";

    private static DemoHelper instance;

    private Context appContext;
    private UserProfileManager userProManager;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        userProManager = new UserProfileManager(appContext);
    }

    /** Remembers the chat user name (a uid, or "parent" + uid for a parent). */
    public void setCurrentUserName(String username) {
        prefs().edit().putString(KEY_USERNAME, username).apply();
    }

    public String getCurrentUsername() {
        return prefs().getString(KEY_USERNAME, null);
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
