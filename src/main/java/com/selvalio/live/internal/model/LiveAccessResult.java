package com.selvalio.live.internal.model;

import com.selvalio.common.util.Md5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The publish access check: the signed request sent to the access server and its answer.
 * The answer is JSON {"success": bool, "code": int, "message": string}; code -4 is a refusal.
 */
public class LiveAccessResult {

    private final String domain;
    private final String action;
    private final List domains;
    private final String version;
    private final String time;
    private final String sign;

    public boolean success;
    public int code;
    public String message;

    public LiveAccessResult(String domain, String action, List domains, String version, String time, String sign) {
        this.domain = domain;
        this.action = action;
        this.domains = domains;
        this.version = version;
        this.time = time;
        this.sign = sign;
    }

    /** MD5 of domain, member key and unix time, joined with '&'. */
    public static String sign(String domain, String memberKey, String unixSec) {
        return Md5.getMD5ofStr(domain + "&" + memberKey + "&" + unixSec);
    }

    public String buildRequest() {
        try {
            JSONObject json = new JSONObject();
            json.put("domain", domain);
            json.put("action", action);
            json.put("domains", new JSONArray(domains));
            json.put("version", version);
            json.put("time", time);
            json.put("sign", sign);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the server's answer into this object; a reply that is not JSON throws. */
    public LiveAccessResult parse(String reply) throws IOException {
        JSONObject json;
        try {
            json = new JSONObject(reply);
        } catch (JSONException e) {
            throw new IOException("access reply is not JSON: " + reply, e);
        }
        success = json.optBoolean("success", false);
        code = json.optInt("code", 0);
        message = json.optString("message", "");
        return this;
    }
}
