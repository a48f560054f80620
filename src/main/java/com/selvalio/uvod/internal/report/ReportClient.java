/*
 * Sends player statistics as HTTP GET requests through one lazily created shared instance.
 * reportPlayback fills fixed defaults and delegates to reportDetails. reportDetails derives path,
 * host and stream type from the player URL, adds a fresh session id, device string and timestamp
 * to a ReportData, and passes it to sendReport. sendReport appends the data as a query string and
 * counts any non-empty response as success. getStreamType and getNetworkType map a URL or the
 * current connection to small integer codes, with 0 meaning unrecognized.
 */
package com.selvalio.uvod.internal.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selvalio.common.util.SdkServer;
import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;

import java.io.IOException;
import java.util.UUID;

/**
 * 数据上报
 *
 */
public class ReportClient {
    /**
     * Resolved once when the class loads; every report is a GET to this base plus a query string.
     */
    private static String REPORT_URL = SdkServer.url("/report");
    private static ReportClient instance;

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument returns false without any request, and so does an IOException. Other runtime
     * exceptions propagate to the caller, where reportDetails catches them.
     */
    public boolean sendReport(ReportData reportInfo) {
        boolean result = false;
        if (reportInfo != null) {
            try {
                String reportUrl = REPORT_URL + "?" + reportInfo.toQueryString();
                L.d("", "player data report -> " + reportUrl);
                String okStr = Utils.get(reportUrl);
                // Success only means the server answered with a non-empty body; the body's content
                // is not inspected.
                result = !TextUtils.isEmpty(okStr);
            } catch (IOException e) {
                result = false;
            }
        }

        if (result) {
            L.d("", "player data report succeed.");
        } else {
            L.d("", "player data report failed.");
        }
        return result;
    }

    /**
     * 获取流的类型
     */
    public static int getStreamType(String playerUrl) {

        String path = getUrlPath(playerUrl);

        int type;

        // The checks run in order and the first match wins, giving codes 1 to 4. The first two
        // test the end of the path, the last two test a start, and the third tests the whole URL
        // rather than the path.
        if (Utils.endIgnoreCaseWith(Utils.makeSafe(path), "")) {
            type = 1;
        } else if (Utils.endIgnoreCaseWith(Utils.makeSafe(path), "")) {
            type = 2;
        } else if (Utils.startIgnoreCaseWith(Utils.makeSafe(playerUrl), "")) {
            type = 3;
        } else if (Utils.startIgnoreCaseWith(Utils.makeSafe(path), "")) {
            type = 4;
        } else {
            type = 0;
        }

        return type;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        // Stays 0 when the name is null, unrecognized, or the lookup throws.
        int ret = 0;
        String networkName = "";
        try {
            networkName = Utils.getNetworkTypeName(context);
            if (networkName == null) {
                ret = 0;
            } else if (networkName.equals("") || networkName.equals("EGDE")) {
                ret = 5;
                networkName = "";
            } else if (networkName.equals("")) {
                ret = 3;
                networkName = "";
            } else if (networkName.equals("")) {
                ret = 2;
                networkName = "";
            } else if (networkName.equals("") || networkName.equals("UMTS")) {
                ret = 2;
                networkName = "";
            } else if (networkName.equals("LTE")) {
                ret = 4;
                networkName = "";
            } else if (networkName.equals("WIFI")) {
                ret = 1;
                networkName = "";
            } else if (networkName.equals("ETHERNET")) {
                ret = 6;
                networkName = "";
            } else {
                ret = 0;
            }
        } catch (Exception e) {
            ret = 0;
            L.d("", e.toString());
        }
        L.d("", "network name = " + networkName + ", network type = " + ret);
        return ret;
    }

    public String getUrlHost(String url) {
        // Null or empty input short-circuits to "unknown". Otherwise the result is whatever
        // Uri.getHost gives, which is null for a URL without a host; "unknown" returns only if
        // parsing throws.
        if (TextUtils.isEmpty(url)) return "unknown";
        String host = "unknown";
        try {
            Uri u = Uri.parse(url);
            host = u.getHost();
        } catch (Exception e) {
            host = "unknown";
            L.d("", "player data report parse host failed.");
        }
        return host;
    }

    /**
     * Mirrors getUrlHost for the path and is static so getStreamType can use it. Its failure log
     * reuses the host message.
     */
    public static String getUrlPath(String url) {
        if (TextUtils.isEmpty(url)) return "unknown";
        String path = "unknown";
        try {
            Uri u = Uri.parse(url);
            path = u.getPath();
        } catch (Exception e) {
            path = "unknown";
            L.d("", "player data report parse host failed.");
        }
        return path;
    }

    /**
     * Builds one report per call and sends it on the calling thread, since sendReport waits for
     * the response string. Any exception from building or sending is logged and swallowed, so
     * callers never see a failure.
     */
    public void reportDetails(int playerStateCode, String webUrl, String webRef,
                              String playUrl, String userId, String uuid, String playerUrl, String playerHost,
                              String playerPath, int loadingTimes, int cost) {
        try {
            ReportData reportData = new ReportData();
            // playerUrl feeds the path, host, url and stream type alike. The session id is an MD5
            // of a random UUID joined with the current time, so each call gets a new one. Device
            // info joins the trimmed brand, model and SDK level, e.g. "Android:Brand_Model_30".
            reportData
                    .setPath(getUrlPath(playerUrl))
                    .setHost(getUrlHost(playerUrl))
                    .setPlatform(1)
                    .setPlayerHost(playerHost)
                    .setUrl(playerUrl)
                    .setSessionId(Utils.md5(UUID.randomUUID().toString() + System.currentTimeMillis()))
                    .setClientTag("")
                    .setDeviceInfo("Android:"
                            + Utils.getDeviceBrand().trim()
                            + "_" +
                            Utils.getDeviceModel().trim()
                            + "_" +
                            Utils.getAndroidSDKVersionInt())
                    .setStateInfo(playerStateCode, webUrl, webRef, playUrl, userId, uuid)
                    .setPlayerPath(playerPath).setLoadingTimes("" + loadingTimes)
                    .setTime(Utils.getDateFormatString())
                    .setStreamType(getStreamType(playerUrl)).setCost("" + cost);
            sendReport(reportData);
        } catch (Exception e) {
            L.d("", e.toString());
        }
    }

    /**
     * Shorthand for a plain playback report: state code 1 with the five web and user fields left
     * empty; the other arguments pass through unchanged.
     */
    public void reportPlayback(String playerUrl, String playerHost,
                               String playerPath, int loadingTimes, int cost) {
        this.reportDetails(
                1, "", "", "", "", "",
                playerUrl, playerHost, playerPath, loadingTimes, cost
        );
    }
}
