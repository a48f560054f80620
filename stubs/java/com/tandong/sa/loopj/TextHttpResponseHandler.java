/*
 * Stand-in for the "SuperAndroid" jar's repackaged loopj TextHttpResponseHandler: the String
 * response handler of com.loopj.android:android-async-http 1.4.5.
 */
package com.tandong.sa.loopj;

public abstract class TextHttpResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
}
