/*
 * Stand-in for the "SuperAndroid" jar's repackaged loopj RequestParams: the request parameters
 * (strings and files) of com.loopj.android:android-async-http 1.4.5.
 */
package com.tandong.sa.loopj;

public class RequestParams extends com.loopj.android.http.RequestParams {
}
