package com.selvalio.ulive.compat;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.selvalio.ulive.av.AVOptions;

/**
 * Fits the options to this device: hardware encoding only where an H.264 encoder exists.
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    public static AVOptions adapt(AVOptions options) {
        if (options.codecMode == 1 && !hasAvcEncoder()) {
            options.codecMode = 0;
        }
        options.deviceAdapted = true;
        return options;
    }

    private static boolean hasAvcEncoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
