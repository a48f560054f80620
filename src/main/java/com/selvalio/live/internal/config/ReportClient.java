/*
 * Sends a ReportInfo to the SDK server as an HTTP GET, with its fields as query parameters, and
 * tells the caller whether the request went through. report is static and getInstance ignores its
 * Context, so the singleton holds no state.
 */
package com.selvalio.live.internal.config;

import android.content.Context;
import android.text.TextUtils;

import com.selvalio.common.logger.L;
import com.selvalio.common.util.OkHttpUtil;
import com.selvalio.common.util.SdkServer;
import com.selvalio.live.internal.model.ReportInfo;

import java.io.IOException;

public class ReportClient {
    private static ReportClient instance = null;
    private static String reportUrl = SdkServer.url("/report");

    public static ReportClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }

    public static boolean report(ReportInfo reportInfo) {
        boolean success;
        // Each parameter is added after the ? as name=value followed by &, so the finished URL
        // always ends with a trailing &.
        String url = reportUrl + "?";
        StringBuilder sb = new StringBuilder();
        // String fields are added only when non-empty, while step, platform, protocol, network, bi
        // and bt are added unconditionally. Values are concatenated without encoding, so a value
        // holding & or = would split or alter its parameter.
        if (!TextUtils.isEmpty(reportInfo.vid)) {
            sb.append("vid=" + reportInfo.vid + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.host)) {
            sb.append("host=" + reportInfo.host + "&");
        }
        sb.append("step=" + reportInfo.step + "&");
        if (!TextUtils.isEmpty(reportInfo.loc)) {
            sb.append("loc=" + reportInfo.loc + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.pid)) {
            sb.append("pid=" + reportInfo.pid + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.version)) {
            sb.append("version=" + reportInfo.version + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.env)) {
            sb.append("env=" + reportInfo.env + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.cmid)) {
            sb.append("cmid=" + reportInfo.cmid + "&");
        }
        sb.append("platform=" + reportInfo.platform + "&");
        if (!TextUtils.isEmpty(reportInfo.timestamp)) {
            sb.append("timestamp=" + reportInfo.timestamp + "&");
        }
        sb.append("protocol=" + reportInfo.protocol + "&");
        sb.append("network=" + reportInfo.network + "&");
        if (!TextUtils.isEmpty(reportInfo.val)) {
            sb.append("val=" + reportInfo.val + "&");
        }
        sb.append("bi=" + reportInfo.bi + "&");
        sb.append("bt=" + reportInfo.bt + "&");
        if (!TextUtils.isEmpty(reportInfo.val1)) {
            sb.append("val1=" + reportInfo.val1 + "&");
        }
        if (!TextUtils.isEmpty(reportInfo.val2)) {
            sb.append("val2=" + reportInfo.val2 + "&");
        }
        // true only means OkHttpUtil.get returned without an IOException; the response is not
        // examined in this method. A failure is logged and returned as false rather than thrown.
        try {
            OkHttpUtil.get(url + sb.toString());
            success = true;
        } catch (IOException e) {
            L.e("UEasyStreaming", "post report failed");
            success = false;
        }
        return success;
    }
}
