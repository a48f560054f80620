/*
 * Process-wide lazy singleton around one main-looper Handler; post queues callbacks from any
 * thread so they run in order on the main thread.
 */
package com.selvalio.ulive.av;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs listener callbacks on the main thread.
 */
final class CallbackDispatcher {

    private static CallbackDispatcher instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    static synchronized CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    void post(Runnable callback) {
        handler.post(callback);
    }
}
