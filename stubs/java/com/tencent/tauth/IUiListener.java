/*
 * Stand-in for the Tencent QQ Open SDK's IUiListener: the answer to a QQ login or a user-info
 * request (onComplete gets a JSONObject).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
