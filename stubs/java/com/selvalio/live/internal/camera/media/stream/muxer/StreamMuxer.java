/*
 * Stand-in for the SDK's RTMP stream muxer on the MEDIA_CODEC path (FLV over RTMP to the output
 * URL). It connects through RtmpSink when the encoder starts and reports onMuxerPrepared: 0 when
 * connected, -1 when already publishing, -5 when the server can't be reached, -101 when the
 * connection is lost; a full send queue is reported through onBufferOverflow.
 */
package com.selvalio.live.internal.camera.media.stream.muxer;

import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.camera.filter.encode.muxer.listener.FilterLifecycle;
import com.selvalio.stubs.RtmpSink;

public class StreamMuxer {

    public enum Type {
        DEFAULT
    }

    private final String url;
    private volatile FilterLifecycle callback;
    private final RtmpSink sink;
    private boolean started;

    public StreamMuxer(String url, AVOptions options) {
        this.url = url;
        this.sink = new RtmpSink(Math.max(30, options.videoFramerate * 2), new RtmpSink.Listener() {
            @Override
            public void onOverflow() {
                FilterLifecycle cb = callback;
                if (cb != null) {
                    cb.onBufferOverflow();
                }
            }

            @Override
            public void onSendFailed() {
                notifyPrepared(-101);
            }
        });
    }

    public void setCallback(FilterLifecycle callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (started) {
            notifyPrepared(-1);
            return;
        }
        started = sink.connect(url, 3000);
        notifyPrepared(started ? 0 : -5);
    }

    public void writeVideo(byte[] data, int length, long ptsMs) {
        sink.offer(RtmpSink.VIDEO, data, length, ptsMs);
    }

    public void writeAudio(byte[] data, int length, long ptsMs) {
        sink.offer(RtmpSink.AUDIO, data, length, ptsMs);
    }

    public synchronized void stop() {
        sink.close();
        started = false;
    }

    public void release() {
        stop();
        callback = null;
    }

    private void notifyPrepared(int status) {
        FilterLifecycle cb = callback;
        if (cb != null) {
            cb.onMuxerPrepared(status);
        }
    }
}
