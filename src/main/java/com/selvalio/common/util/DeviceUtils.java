/*
 * Collects facts about the device and platform as static, independent helpers: Android version
 * checks, screen size from the resource display metrics, model and brand, a CPU name parsed from
 * /proc/cpuinfo, a stable device id and a one-line platform string. Only getDeviceId keeps state,
 * in a private preferences file of its own.
 */
package com.selvalio.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getDeviceModel() {
        // String.valueOf keeps the result non-null, so a null MODEL comes back as the text "null";
        // getDeviceBrand does the same.
        return String.valueOf(Build.MODEL);
    }

    public static String getDeviceBrand() {
        return String.valueOf(Build.BRAND);
    }

    /** The "Hardware" (or else "model name") line of /proc/cpuinfo, or Build.HARDWARE. */
    public static String getCpuInfo() {
        String model = null;
        // A "Hardware" line returns at once, wherever it is; only the first "model name" line is
        // kept, and it is used when the file ends without a Hardware line. Lines "model name : X"
        // then "Hardware : Y" give Y.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines with no colon, such as the blank lines between processor blocks, carry no
                // key and are skipped.
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if (key.equals("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
                if (model == null && key.equals("model name")) {
                    model = line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
        }
        // Reached when the file has no Hardware line or cannot be read, since the IOException is
        // swallowed above.
        return model != null ? model : String.valueOf(Build.HARDWARE);
    }

    /** ANDROID_ID, or an id made once and kept in the SDK's preferences when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("selvalio_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        // A UUID is made only on the first call that finds neither ANDROID_ID nor a stored id;
        // later calls read the same value back.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The system the SDK runs on, e.g. "Android 15 (35)". */
    public static String getEnv() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
