/*
 * Logging helpers that send each debug, warning or error message to logcat and then to
 * LoggerManager, whose file keeps it only while one is open.
 */
package com.selvalio.ucommon.xlog;

import android.util.Log;

/**
 * Logcat, and the log file LoggerManager keeps while it is open.
 */
public final class L {

    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        LoggerManager.write("D", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        LoggerManager.write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        LoggerManager.write("E", tag, msg);
    }
}
