/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMClient. There is no chat server here: the
 * client keeps its groups and conversations in process (EMGroupManager, EMChatManager) for as
 * long as the app runs. A login needs nothing but a user name and a password that are not empty;
 * it makes that user the current one until logout.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The error code a login with an empty user name or password answers. */
    public static final int ERROR_INVALID_LOGIN = 101;

    private static final EMClient instance = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Answers on the calling thread: onSuccess once the user is the current one, else onError. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_LOGIN, "user name or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /** Ends the session; groups and messages stay in the store for the next login. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
