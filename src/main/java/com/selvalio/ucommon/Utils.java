/*
 * Gives the newer push SDK and the player one place for small helpers: most calls pass straight
 * through to DeviceUtils, Md5, SystemUtil and OkHttpUtil, while it adds its own checks for IP
 * literals, case-insensitive prefix and suffix tests, a null-to-empty guard, the network type name
 * and a timestamp string.
 */
package com.selvalio.ucommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.selvalio.common.util.DeviceUtils;
import com.selvalio.common.util.Md5;
import com.selvalio.common.util.OkHttpUtil;
import com.selvalio.common.util.SystemUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the newer push SDK and the player; the device, digest and HTTP ones are those of
 * com.selvalio.common.util.
 */
public final class Utils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private Utils() {
    }

    public static String getPackageName(Context context) {
        return SystemUtil.getPackageName(context);
    }

    /** Lower-case hex MD5. */
    public static String md5(String text) {
        // Md5 gives upper-case hex, which is lower-cased here for request signing.
        return Md5.getMD5ofStr(text).toLowerCase(Locale.US);
    }

    public static String deviceID(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getEnv() {
        return DeviceUtils.getEnv();
    }

    public static boolean isNetworkConnected(Context context) {
        return SystemUtil.isNetworkConnected(context);
    }

    /** Whether the host is a dotted IPv4 address or an IPv6 literal rather than a name. */
    public static boolean isIP(String host) {
        if (host == null) {
            return false;
        }
        // The IPv6 test accepts any text with a colon made only of hex digits, colons and dots,
        // optionally in brackets, such as "[::1]" or "fe80::1"; "host:80" fails on its letters.
        return IPV4.matcher(host).matches() || (host.contains(":") && host.matches("^\\[?[0-9a-fA-F:.]+]?$"));
    }

    public static String getDeviceBrand() {
        return DeviceUtils.getDeviceBrand();
    }

    public static String getDeviceModel() {
        return DeviceUtils.getDeviceModel();
    }

    public static int getAndroidSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String get(String url) throws IOException {
        return OkHttpUtil.get(url);
    }

    public static boolean endIgnoreCaseWith(String text, String suffix) {
        // A suffix longer than the text gives a negative offset, and regionMatches then returns
        // false; a null text or suffix throws.
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean startIgnoreCaseWith(String text, String prefix) {
        // A prefix longer than the text makes regionMatches return false.
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static String makeSafe(String text) {
        return text == null ? "" : text;
    }

    /** "WIFI", "ETHERNET", the mobile subtype ("LTE", "UMTS", ...), or null with no network. */
    public static String getNetworkTypeName(Context context) {
        // Unlike isNetworkConnected, this needs a non-null context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "ETHERNET";
        }
        // Any other connected type, mobile included, reports its subtype name.
        return info.getSubtypeName();
    }

    public static String getDateFormatString() {
        // Local time in the default time zone, to the second; the US locale keeps the digits
        // ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
