/*
 * Stand-in for the "SuperAndroid" jar's repackaged loopj AsyncHttpClient: the same client as
 * com.loopj.android:android-async-http 1.4.5, which does the work.
 */
package com.tandong.sa.loopj;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
