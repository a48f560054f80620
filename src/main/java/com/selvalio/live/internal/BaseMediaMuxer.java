package com.selvalio.live.internal;

/**
 * The Java side shared by muxers: the event listener type and the push of raw audio and video.
 */
public abstract class BaseMediaMuxer implements NativeEvents {

    public interface NativeCallbackListener {
        boolean onNativeCallbackEvent(NativeEvents source, int what, String msg, int arg1, int arg2);
    }

    private volatile boolean running = true;

    /** Byte-array option: the name says which stream, the last argument is the pts in ms. */
    public abstract void setOption(String name, byte[] value, long length) throws IllegalStateException;

    /** Hands one PCM ("push_audio") or NV21 ("push_video") buffer on; dropped once stopped. */
    public final void pushData(String type, byte[] data, long timestampMs) {
        if (running && data != null) {
            setOption(type, data, timestampMs);
        }
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }
}
