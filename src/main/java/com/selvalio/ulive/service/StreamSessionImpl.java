/*
 * Runs one background HandlerThread whose handler carries two self-rescheduling jobs: the network
 * check and the stats report. The network check can also be run by the connectivity broadcast. It
 * is compared against the last known state, so the facade hears only of changes. The start methods
 * and stop methods only add or remove these jobs. After release the thread is gone, and every
 * start and stop call does nothing.
 */
package com.selvalio.ulive.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.selvalio.common.util.DeviceUtils;
import com.selvalio.live.internal.config.ReportClient;
import com.selvalio.live.internal.model.ReportInfo;
import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UNetworkListener;

/**
 * Tells the facade (message 0 on its event handler, arg1 the UNetworkListener.State) when the
 * network goes and comes back: from connectivity broadcasts while registered, and by checking
 * every 2 s while monitoring. While reporting, sends the push's speed and frame rates every 60 s
 * through the stats report.
 */
public final class StreamSessionImpl implements StreamSession {

    private static final String TAG = "StreamSession";
    static final int MONITOR_INTERVAL_MS = 2000;
    static final int REPORT_INTERVAL_MS = 60000;

    private final Context context;
    private final Handler events;
    private final UEasyStreaming owner;
    private HandlerThread thread;
    private Handler worker;
    private boolean registered;
    private volatile boolean connected;

    /**
     * Broadcasts arrive on the main thread rather than the worker, which is why checkNetwork is
     * synchronized.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork();
        }
    };

    private final Runnable monitor = new Runnable() {
        @Override
        public void run() {
            checkNetwork();
            // Posting itself again after each check keeps it running every 2 s until
            // stopMonitoring or release removes it.
            worker.postDelayed(this, MONITOR_INTERVAL_MS);
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            sendReport();
            worker.postDelayed(this, REPORT_INTERVAL_MS);
        }
    };

    public StreamSessionImpl(Context context, Handler events, UEasyStreaming owner) {
        this.context = context;
        this.events = events;
        this.owner = owner;
        thread = new HandlerThread("StreamSession");
        thread.start();
        worker = new Handler(thread.getLooper());
        // Seeding from the current state means the first check reports only a change since
        // construction, not the state itself.
        connected = Utils.isNetworkConnected(context);
    }

    @Override
    public synchronized void register() {
        // The flag makes repeated register and unregister calls harmless; unregistering a receiver
        // that was never registered would throw.
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    @Override
    public synchronized void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    @Override
    public synchronized void release() {
        unregister();
        if (thread != null) {
            // Pending monitor and report runs are cleared before the looper quits, so none is left
            // queued on a dead thread.
            worker.removeCallbacksAndMessages(null);
            thread.quit();
            thread = null;
        }
    }

    @Override
    public synchronized void startMonitoring() {
        // A null thread marks a released session, so nothing is posted to its handler.
        if (thread != null) {
            // Removing first means repeated starts leave one pending run, not several; the first
            // check comes 2 s later, not at once.
            worker.removeCallbacks(monitor);
            worker.postDelayed(monitor, MONITOR_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void stopMonitoring() {
        if (thread != null) {
            worker.removeCallbacks(monitor);
        }
    }

    @Override
    public synchronized void startReporting() {
        if (thread != null) {
            worker.removeCallbacks(report);
            worker.postDelayed(report, REPORT_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void stopReporting() {
        if (thread != null) {
            worker.removeCallbacks(report);
        }
    }

    private synchronized void checkNetwork() {
        boolean now = Utils.isNetworkConnected(context);
        // Only a change sends a message, so a broadcast and a timed check seeing the same state
        // report it once.
        if (now != connected) {
            connected = now;
            UNetworkListener.State state = now ? UNetworkListener.State.RECONNECT : UNetworkListener.State.DISCONNECT;
            events.obtainMessage(0, state.enum2Int(), 0, null).sendToTarget();
        }
    }

    private void sendReport() {
        ReportInfo info = new ReportInfo();
        info.host = owner.getServerIPAddress();
        info.version = owner.getVersion();
        info.env = DeviceUtils.getEnv();
        info.platform = 2;
        info.protocol = 1;
        // Unix time in whole seconds, from integer division: 90500 ms gives "90".
        info.timestamp = "" + System.currentTimeMillis() / 1000;
        info.val = "" + owner.getAVSpeed();
        info.val1 = "" + owner.getSendFps();
        info.val2 = "" + owner.getDrawFps();
        ReportClient.getInstance(context);
        if (!ReportClient.report(info)) {
            L.d(TAG, "stats report failed");
        }
    }
}
