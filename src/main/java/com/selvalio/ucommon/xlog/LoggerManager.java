package com.selvalio.ucommon.xlog;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log files: one a day, in the app's cache directory, under "ulive-logs" unless another
 * folder is given. open is called before each step that logs and keeps the file already open.
 */
public final class LoggerManager {

    private static final String DEFAULT_DIR = "ulive-logs";
    private static Writer writer;
    private static volatile String logDir = DEFAULT_DIR;

    private LoggerManager() {
    }

    /**
     * @param dir    folder under the cache directory, "" for the default
     * @param prefix start of the file name, "" for none
     */
    public static synchronized void open(Context context, String dir, String prefix) {
        if (writer != null || context == null) {
            return;
        }
        String name = TextUtils.isEmpty(dir) ? DEFAULT_DIR : dir;
        File folder = new File(context.getCacheDir(), name);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        logDir = name;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(folder, prefix + day + ".log"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    public static synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    public static String getCacheLogPath(Context context) {
        return new File(context.getCacheDir(), logDir).getAbsolutePath();
    }

    public static File[] listCacheLogFiles(Context context) {
        File[] files = new File(getCacheLogPath(context)).listFiles();
        return files == null ? new File[0] : files;
    }

    static synchronized void write(String level, String tag, String msg) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + "/" + tag + ": " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            close();
        }
    }
}
