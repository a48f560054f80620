/*
 * Receives the publisher's stream states and errors for EasyStreamingImpl and acts on them before
 * passing them to the app listener. CONNECTED posts a ReportTask to the worker thread, START
 * starts session monitoring and reporting, and STOP stops both. An error stops a running stream
 * and the session monitoring, then reaches the app unless it is filtered out. Only the owner
 * reference is stored; owner fields are read at call time.
 */
package com.selvalio.ulive.av;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UStreamStateListener;

final class StreamStateForwarder implements UStreamStateListener {

    final EasyStreamingImpl owner;

    StreamStateForwarder(EasyStreamingImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(State state, Object extra) {
        switch (state) {
            case PREPARED:
                L.d(EasyStreamingImpl.TAG, "stream prepared.");
                break;
            case PREPARING:
                L.d(EasyStreamingImpl.TAG, "stream preparing.");
                break;
            case CONNECTING:
                L.d(EasyStreamingImpl.TAG, "stream connecting.");
                break;
            case CONNECTED:
                L.d(EasyStreamingImpl.TAG, "stream connected.");
                // workHandler is checked before posting, so CONNECTED still reaches the app
                // listener below without a report.
                if (owner.workHandler != null) {
                    owner.workHandler.post(owner.new ReportTask());
                }
                break;
            case START:
                L.d(EasyStreamingImpl.TAG, "stream start.");
                if (owner.session != null) {
                    owner.session.startMonitoring();
                    owner.session.startReporting();
                }
                break;
            case STOP:
                L.d(EasyStreamingImpl.TAG, "stream stop.");
                if (owner.session != null) {
                    owner.session.stopMonitoring();
                    owner.session.stopReporting();
                }
                break;
        }

        // Every state, including ones the switch does not handle, is passed on after the internal
        // handling.
        if (owner.stateListener != null) {
            owner.stateListener.onStateChanged(state, extra);
        }
    }

    @Override
    public final void onStreamError(Error error, Object extra) {
        L.e(EasyStreamingImpl.TAG, "stream error msg = " + error + ", extra = " + extra);

        // The active stream is stopped before anything else, so the app sees the error only after
        // streaming has already stopped.
        if (owner.isRecording()) {
            owner.stopRecording();
        }

        if (owner.session != null) {
            owner.session.stopMonitoring();
            owner.session.stopReporting();
        }

        if (owner.stateListener != null) {
            boolean callback = true;
            switch (error) {
                case IOERROR:
                    // For IOERROR a non-null extra is cast to Integer, and the value -1003 is kept
                    // from the app listener; the stream is still stopped above.
                    if (extra != null && ((Integer)extra).intValue() == -1003) {
                        callback = false;
                    }
                    break;
            }
            if (callback) {
                owner.stateListener.onStreamError(error, extra);
            }
        }
    }
}
