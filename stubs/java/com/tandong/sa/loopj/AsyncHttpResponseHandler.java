/*
 * Stand-in for the "SuperAndroid" jar's repackaged loopj AsyncHttpResponseHandler: the byte[]
 * response handler of com.loopj.android:android-async-http 1.4.5, which calls it back on the
 * thread that made the request.
 */
package com.tandong.sa.loopj;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
