/*
 * Stand-in for the Tencent QQ Open SDK's connect.UserInfo. For a valid session of the test
 * identity (see tauth.Tencent) getUserInfo answers, on the main looper, a JSONObject with
 * "nickname" (QQ测试用户), "figureurl_qq_2" (empty: no picture) and "gender" (男); for no valid
 * session it answers onError.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("nickname", "QQ测试用户");
            answer.put("figureurl_qq_2", "");
            answer.put("gender", "男");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(answer);
                } else {
                    listener.onError(new UiError(100030, "no valid QQ session", null));
                }
            }
        });
    }
}
