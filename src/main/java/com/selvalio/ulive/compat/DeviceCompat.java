/*
 * Changes AVOptions in place for this device and returns the same object. A hardware codec request
 * falls back to software when no H.264 encoder is listed.
 */
package com.selvalio.ulive.compat;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.av.AVOptions;

/**
 * Fits the options to this device: hardware encoding only where an H.264 encoder exists.
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    public static AVOptions adapt(AVOptions options) {
        // The codec mode only goes from hard to soft; a soft request is never raised, and
        // deviceAdapted is set in both cases.
        if (options.codecMode == UStreamingProfile.CODEC_MODE_HARD && !hasAvcEncoder()) {
            options.codecMode = UStreamingProfile.CODEC_MODE_SOFT;
        }
        options.deviceAdapted = true;
        return options;
    }

    private static boolean hasAvcEncoder() {
        // Scans the regular codec list; any encoder that lists video/avc, compared ignoring case,
        // counts, whether hardware or software.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
