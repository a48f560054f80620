package com.selvalio.live.internal.util;

/**
 * Pixel format the encoder is fed with: camera NV21 is converted to planar YUV 4:2:0.
 */
public final class ColorFormat {

    private ColorFormat() {
    }

    public static String getFormatName() {
        return "yuv420p";
    }
}
