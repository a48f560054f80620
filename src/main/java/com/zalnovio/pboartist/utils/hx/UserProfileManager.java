package com.zalnovio.pboartist.utils.hx;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.AppSPUtils;

/**
 * The current chat user's profile (nickname and avatar), kept per chat user name. The update
 * calls store it for the user who is logged into chat; asyncGetCurrentUserInfo hands the stored
 * profile of DemoHelper's current user to the chat screens, which send the nickname with each
 * message.
 */
public class UserProfileManager {
    private static final String PREFS = "hx_user_profile";

    private final Context appContext;

    UserProfileManager(Context appContext) {
        this.appContext = appContext;
    }

    /** Stores the nickname; false when nobody is logged into chat. */
    public boolean updateCurrentUserNickName(String nickName) {
        return save("nick", nickName);
    }

    /** Stores the avatar URL; false when nobody is logged into chat. */
    public boolean setCurrentUserAvatar(String avatar) {
        return save("avatar", avatar);
    }

    /**
     * Loads the stored profile of the current user into the chat screens. The profile is kept on
     * this device, so there is nothing to wait for and it runs at once.
     */
    public void asyncGetCurrentUserInfo() {
        String username = DemoHelper.getInstance().getCurrentUsername();
        if (username == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        String nickName = prefs.getString(username + ".nick", null);
        String avatar = prefs.getString(username + ".avatar", null);
        if (nickName != null || avatar != null) {
            AppSPUtils.saveInfo(appContext, nickName, avatar);
        }
    }

    private boolean save(String field, String value) {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null) {
            return false;
        }
        prefs().edit().putString(username + "." + field, value).apply();
        return true;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
