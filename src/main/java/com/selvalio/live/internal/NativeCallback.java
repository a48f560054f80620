package com.selvalio.live.internal;

/**
 * A source of muxer events as the public facade sees them.
 */
public interface NativeCallback {

    interface Listener {
        /**
         * @param sender where the event comes from, or null
         * @param what   event type, one of UEasyStreaming.State
         * @return whether the event was consumed
         */
        boolean onNativeCallbackEvent(NativeCallback sender, int what, String msg, int arg1, int arg2);
    }
}
