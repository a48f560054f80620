package com.selvalio.ulive.service;

/**
 * Watches the network for a push and reports its stats while it streams.
 */
public interface StreamSession {

    void register();

    void unregister();

    void release();

    void startMonitoring();

    void stopMonitoring();

    void startReporting();

    void stopReporting();
}
