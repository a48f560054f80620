/*
 * Stand-in for the Sina Weibo SDK's Oauth2AccessToken: a Weibo access token with the user's uid,
 * valid until its expiry time.
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;
    private final long expiresAt;

    /** expiresIn: seconds from now. */
    public Oauth2AccessToken(String token, String uid, long expiresIn) {
        this.token = token;
        this.uid = uid;
        this.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
