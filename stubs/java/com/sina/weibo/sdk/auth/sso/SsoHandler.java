/*
 * Stand-in for the Sina Weibo SDK's SsoHandler (Weibo sign-in). There is no Weibo app or Weibo
 * server here: authorize completes, on the main looper, with the access token of a test identity
 * (uid TEST_UID, new token each time, valid 30 days), so that the app's own oauth flow runs. The
 * app then asks the Weibo user API for that uid, which the server stand-in answers.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {
    static final String TEST_UID = "5012345678";
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = new Oauth2AccessToken(
                "2.00" + UUID.randomUUID().toString().replace("-", ""), TEST_UID, EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(token);
            }
        });
    }
}
