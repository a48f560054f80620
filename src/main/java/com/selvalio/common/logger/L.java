package com.selvalio.common.logger;

import android.util.Log;

/**
 * The SDK's logger. LEVEL uses the native library's scale (the ffmpeg log levels), so the same
 * value can be handed to the muxer: the higher, the more is logged.
 */
public final class L {

    public static final int ERROR = 16;
    public static final int WARNING = 24;
    public static final int INFO = 32;
    public static final int DEBUG = 48;

    public static int LEVEL = DEBUG;

    private L() {
    }

    public static void setLogLevel(int level) {
        LEVEL = level;
    }

    public static void d(String tag, String msg) {
        if (LEVEL >= DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (LEVEL >= INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (LEVEL >= WARNING) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (LEVEL >= ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (LEVEL >= ERROR) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }
}
