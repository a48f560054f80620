/*
 * Runnable carrying one stream state and its extra to a listener, so the report can be passed to
 * CallbackDispatcher.post and delivered later.
 */
package com.selvalio.ulive.av;

import com.selvalio.ulive.UStreamStateListener;

final class UStreamStateNotifier implements Runnable {

    private final UStreamStateListener listener;
    private final UStreamStateListener.State state;
    private final Object extra;

    UStreamStateNotifier(UStreamStateListener listener, UStreamStateListener.State state, Object extra) {
        this.listener = listener;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The listener must be non-null: the constructor accepts null, but this call dereferences
        // it.
        listener.onStateChanged(state, extra);
    }
}
