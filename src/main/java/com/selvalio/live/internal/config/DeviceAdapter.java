/*
 * Fetches device-specific settings from the SDK server and reads a locally cached copy of them.
 * getInstance keeps the first Context it gets in a static field, and both buildRequestJson and
 * getCachedConfig read that field, so getInstance has to run before either of them.
 * fetchDeviceInfo posts a JSON description of the app and device and returns the raw response
 * body. getCachedConfig reads the content, time and expires keys of the ucloud_device_adapter
 * preferences and turns content into a CloudConfig, using errorCode for the failure cases.
 */
package com.selvalio.live.internal.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvalio.common.logger.L;
import com.selvalio.common.util.DeviceUtils;
import com.selvalio.common.util.OkHttpUtil;
import com.selvalio.common.util.SdkServer;
import com.selvalio.common.util.SystemUtil;
import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.internal.model.CloudConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAdapter {
    public static Context context;
    private static DeviceAdapter instance;
    private static String deviceInfoUrl = SdkServer.url("/get_device_info");

    /**
     * Only the call that creates the instance stores its Context; later calls return the same
     * instance and leave context unchanged.
     */
    public static DeviceAdapter getInstance(Context appContext) {
        if (instance == null) {
            synchronized (DeviceAdapter.class) {
                if (instance == null) {
                    instance = new DeviceAdapter();
                    context = appContext;
                }
            }
        }
        return instance;
    }

    public final String fetchDeviceInfo() {
        String response;
        try {
            String requestJson = buildRequestJson();
            L.d("UEasyStreaming", "cloud adapter request args:" + requestJson);
            response = OkHttpUtil.postJson(deviceInfoUrl, requestJson);
        } catch (IOException e) {
            L.d("UEasyStreaming", e.toString());
            L.e("UEasyStreaming", "cloud adpater sync failed");
            // An empty string stands for any IOException, so callers cannot tell a failed request
            // from an empty reply.
            response = "";
        }
        return response;
    }

    private static String buildRequestJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("package_name", SystemUtil.getPackageName(context));
            json.put("brand", DeviceUtils.getDeviceBrand());
            json.put("model", DeviceUtils.getDeviceModel());
            json.put("cpu_info", DeviceUtils.getCpuInfo());
            json.put("time", System.currentTimeMillis() + "");
            json.put("clientinfo", "ulive-android-sdk-1.2.9");
            return json.toString();
        } catch (JSONException e) {
            L.e("UEasyStreaming", "cloud adpater build json failed");
            return "";
        }
    }

    public static CloudConfig getCachedConfig(UEasyStreaming.UEncodingType encodingType, int cameraId, int orientation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ucloud_device_adapter", Context.MODE_PRIVATE);
        String content = sharedPreferences.getString("content", "");
        // Missing keys read as 0, so a cache without time and expires counts as expired; with time
        // 1000 and expires 500, the cache expires at 1500.
        boolean expired = System.currentTimeMillis() >= sharedPreferences.getLong("time", 0L) + sharedPreferences.getLong("expires", 0L);
        CloudConfig cloudConfig = new CloudConfig();
        if (expired && !TextUtils.isEmpty(content)) {
            cloudConfig.errorCode = -1000;
            L.e("UEasyStreaming", "cloud adapter: local config is expires.");
        }
        // Empty content returns -1001 whether or not the cache has expired.
        if (TextUtils.isEmpty(content)) {
            cloudConfig.errorCode = -1001;
            return cloudConfig;
        }
        // Any exception thrown while parsing, including runtime ones, becomes -1002.
        try {
            return CloudConfig.parse(encodingType, cameraId, orientation, content);
        } catch (Exception e) {
            cloudConfig.errorCode = -1002;
            L.e("UEasyStreaming", "cloud adapter: get device model failed.");
            return cloudConfig;
        }
    }
}
