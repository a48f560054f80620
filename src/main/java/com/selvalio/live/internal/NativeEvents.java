package com.selvalio.live.internal;

/**
 * A source of muxer events inside the recorder (the muxer itself, or null for events the
 * recorder raises).
 */
public interface NativeEvents {

    interface Listener {
        boolean onNativeCallbackEvent(NativeEvents source, int type, String msg, int arg, int arg2);
    }
}
