/*
 * Turns null, empty or the literal text "null" into an empty string; other input returns
 * unchanged.
 */
package com.zalnovio.pboartist.utils;

import android.text.TextUtils;

public class StrUtils {
    public static String toStr(String s) {
        if (TextUtils.isEmpty(s) || s.equals("null"))
            return "";
        else
            return s;
    }
}
