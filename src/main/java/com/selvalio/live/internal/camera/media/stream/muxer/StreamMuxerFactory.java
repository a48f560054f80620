package com.selvalio.live.internal.camera.media.stream.muxer;

import com.selvalio.live.internal.AVOptions;

/**
 * Builds the stream muxer for an output URL; DEFAULT is the RTMP/FLV one.
 */
public final class StreamMuxerFactory {

    private StreamMuxerFactory() {
    }

    public static StreamMuxer create(String url, StreamMuxer.Type type, AVOptions options) {
        switch (type) {
            case DEFAULT:
            default:
                return new StreamMuxer(url, options);
        }
    }
}
