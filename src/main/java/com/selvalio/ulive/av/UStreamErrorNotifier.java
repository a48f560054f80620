/*
 * Runnable carrying one stream error and its extra to a listener, so the report can be passed to
 * CallbackDispatcher.post and delivered later.
 */
package com.selvalio.ulive.av;

import com.selvalio.ulive.UStreamStateListener;

final class UStreamErrorNotifier implements Runnable {

    private final UStreamStateListener listener;
    private final UStreamStateListener.Error error;
    private final Object extra;

    UStreamErrorNotifier(UStreamStateListener listener, UStreamStateListener.Error error, Object extra) {
        this.listener = listener;
        this.error = error;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The listener must be non-null: the constructor accepts null, but this call dereferences
        // it.
        listener.onStreamError(error, extra);
    }
}
