package com.selvalio.live.internal.camera.filter.encode.muxer.listener;

/**
 * Events of the stream muxer on the MEDIA_CODEC path.
 */
public interface FilterLifecycle {

    /**
     * @param status 0 connected and ready; -1 already publishing; -5 or -101 network lost;
     *               -110 failed to prepare
     */
    void onMuxerPrepared(int status);

    void onBufferOverflow();
}
