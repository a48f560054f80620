package com.selvalio.live.internal.model;

import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.internal.AVOptions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device settings the config server keeps for this phone model, as cached by DeviceAdapter:
 * <pre>
 * {"ret_code": 0, "enabled": 1, "configs": [
 *   {"encoding": "MEDIA_X264", "camera_id": 1, "orientation": 1,
 *    "video_capture_width": 640, "video_capture_height": 480,
 *    "video_output_width": 640, "video_output_height": 480,
 *    "face_camera_rotate_angle": 270, "back_camera_rotate_angle": 90,
 *    "video_bitrate": 100, "audio_bitrate": 100}]}
 * </pre>
 * The first entry whose encoding, camera_id and orientation match (a key left out matches any)
 * gives the options; bitrates are percentages of the profile's. With no match, options is null.
 */
public class CloudConfig {

    public int retCode = -1;
    public int enabled;
    public int errorCode;
    public AVOptions options;

    public static CloudConfig parse(UEasyStreaming.UEncodingType encodingType, int cameraId, int orientation,
                                    String content) throws Exception {
        JSONObject json = new JSONObject(content);
        CloudConfig config = new CloudConfig();
        config.retCode = json.getInt("ret_code");
        config.enabled = json.optInt("enabled", 0);
        JSONArray configs = json.optJSONArray("configs");
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONObject entry = configs.getJSONObject(i);
            if (!entry.optString("encoding", encodingType.name()).equals(encodingType.name())
                    || entry.optInt("camera_id", cameraId) != cameraId
                    || entry.optInt("orientation", orientation) != orientation) {
                continue;
            }
            AVOptions options = new AVOptions();
            options.videoCaptureWidth = entry.optInt("video_capture_width");
            options.videoCaptureHeight = entry.optInt("video_capture_height");
            options.videoOutputWidth = entry.optInt("video_output_width");
            options.videoOutputHeight = entry.optInt("video_output_height");
            options.faceCameraRotateAngle = entry.optInt("face_camera_rotate_angle");
            options.backCameraRotateAngle = entry.optInt("back_camera_rotate_angle");
            options.videoBitRate = entry.optInt("video_bitrate");
            options.audioBitRate = entry.optInt("audio_bitrate");
            config.options = options;
            break;
        }
        return config;
    }
}
