package com.selvalio.uvod.internal.report;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One playback report; toQueryString joins the fields set as key=value pairs with '&', in the
 * order they were set, each value URL-encoded.
 */
public class ReportData {

    private final Map<String, String> fields = new LinkedHashMap<>();

    private ReportData put(String key, Object value) {
        fields.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public ReportData setPath(String path) {
        return put("path", path);
    }

    public ReportData setHost(String host) {
        return put("host", host);
    }

    public ReportData setPlatform(int platform) {
        return put("platform", platform);
    }

    public ReportData setPlayerHost(String playerHost) {
        return put("player_host", playerHost);
    }

    public ReportData setUrl(String url) {
        return put("url", url);
    }

    public ReportData setSessionId(String sessionId) {
        return put("session_id", sessionId);
    }

    public ReportData setClientTag(String clientTag) {
        return put("client_tag", clientTag);
    }

    public ReportData setDeviceInfo(String deviceInfo) {
        return put("device_info", deviceInfo);
    }

    public ReportData setStateInfo(int state, String webUrl, String webRef, String playUrl, String userId,
                                   String uuid) {
        return put("state", state).put("web_url", webUrl).put("web_ref", webRef).put("play_url", playUrl)
                .put("user_id", userId).put("uuid", uuid);
    }

    public ReportData setPlayerPath(String playerPath) {
        return put("player_path", playerPath);
    }

    public ReportData setLoadingTimes(String loadingTimes) {
        return put("loading_times", loadingTimes);
    }

    public ReportData setTime(String time) {
        return put("time", time);
    }

    public ReportData setStreamType(int streamType) {
        return put("stream_type", streamType);
    }

    public ReportData setCost(String cost) {
        return put("cost", cost);
    }

    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(field.getKey()).append('=').append(Uri.encode(field.getValue()));
        }
        return sb.toString();
    }
}
