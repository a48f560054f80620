/*
 * Owns the send side of one connection. start and stop post messages to WorkHandler from any
 * thread, and encoders call WorkHandler.sendPacket, which queues packets under the queue's monitor
 * and schedules one MSG_SEND. On the work thread handleMessage connects, drains the queue packet
 * by packet, or closes and clears it. The getters read live statistics under lock and give 0 or
 * null while workHandler is null. Packets that arrive while not connected are discarded: before a
 * successful connect, and after a stop or a failed send.
 */
package com.selvalio.ulive.packets.rtmp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.selvalio.ulive.av.FrameRateCounter;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Sends packets to the RTMP server on its work thread through a bounded queue. When the queue is
 * full a droppable packet goes first (the new one if it may be dropped, else the oldest queued one
 * that may, else the oldest), and the listener hears once per congestion that the network is
 * blocked; the congestion ends when the queue is back to half.
 */
public final class RtmpPublisher {

    public interface Listener {
        void onConnectResult(int result);

        void onSendFailed();

        void onStopResult(int result);

        void onNetworkBlocked();
    }

    /**
     * Guards the reads of workHandler made by the getters and by start and stop.
     */
    public final Object lock = new Object();
    public HandlerThread workThread;
    public WorkHandler workHandler;

    public String getServerUrl() {
        synchronized (lock) {
            return workHandler == null ? null : workHandler.serverUrl;
        }
    }

    /** kbit/s sent over the last second or so. */
    public float getSendBitrate() {
        synchronized (lock) {
            return workHandler == null ? 0 : workHandler.sendBitrate();
        }
    }

    public float getBufferFullness() {
        synchronized (lock) {
            // Queue length over capacity, so 5 queued of 10 gives 0.5; it stays within 0..1
            // because sendPacket never lets the queue pass capacity.
            return workHandler == null ? 0 : workHandler.queueSize() / (float) workHandler.capacity;
        }
    }

    public int getSendQueueSize() {
        synchronized (lock) {
            return workHandler == null ? 0 : workHandler.queueSize();
        }
    }

    /** Video packets sent per second. */
    public float getSendFps() {
        synchronized (lock) {
            return workHandler == null ? 0 : workHandler.videoRate.getFps();
        }
    }

    /**
     * The pair travels as {streamUrl, rtmpUrl}. The handler keeps rtmpUrl as the server URL and
     * calls connect(rtmpUrl, streamUrl). While workHandler is null this does nothing.
     */
    public void start(String streamUrl, String rtmpUrl) {
        synchronized (lock) {
            if (workHandler != null) {
                workHandler.obtainMessage(WorkHandler.MSG_CONNECT, new String[]{streamUrl, rtmpUrl}).sendToTarget();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (workHandler != null) {
                // drain checks for a pending MSG_STOP before each packet, so a stop does not wait
                // behind a long queue.
                workHandler.sendEmptyMessage(WorkHandler.MSG_STOP);
            }
        }
    }

    public static final class WorkHandler extends Handler {

        static final int MSG_CONNECT = 0;
        static final int MSG_SEND = 1;
        static final int MSG_STOP = 2;

        /**
         * Never below 1, since a capacity of 0 or less becomes 1.
         */
        final int capacity;
        private final RtmpConnection connection;
        private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
        private final FrameRateCounter videoRate = new FrameRateCounter();
        private Listener listener;
        private volatile String serverUrl;
        private volatile boolean connected;
        /**
         * Set on the first overflow of a congestion and cleared in drain once the queue is down to
         * half; guarded by the queue's monitor.
         */
        private boolean blocked;
        /**
         * Start of the bitrate window in elapsedRealtime milliseconds; it is 0 until the first
         * packet is counted.
         */
        private long windowStart;
        private long windowBytes;
        private volatile float bitrate;

        public WorkHandler(int capacity, RtmpConnection connection, Looper looper) {
            super(looper);
            this.capacity = Math.max(1, capacity);
            this.connection = connection;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /** Queues a packet while connected; see the class comment for a full queue. */
        public void sendPacket(RtmpPacket packet, int dropLevel) {
            boolean blockedNow = false;
            synchronized (queue) {
                if (!connected) {
                    return;
                }
                // Example with capacity 4 and a full queue: a packet with dropLevel 2 is
                // discarded, while one with dropLevel 0 evicts the first queued droppable packet,
                // or else the head, so the size stays 4.
                if (queue.size() >= capacity) {
                    blockedNow = !blocked;
                    blocked = true;
                    if (dropLevel > 0) {
                        return;
                    }
                    dropOne();
                }
                queue.add(new Object[]{packet, dropLevel});
            }
            // Runs outside the lock on the caller's thread, unlike the other listener calls, which
            // run on the work thread.
            if (blockedNow && listener != null) {
                listener.onNetworkBlocked();
            }
            // One pending MSG_SEND is enough, because drain empties the whole queue.
            if (!hasMessages(MSG_SEND)) {
                sendEmptyMessage(MSG_SEND);
            }
        }

        private void dropOne() {
            for (Iterator<Object[]> it = queue.iterator(); it.hasNext(); ) {
                if ((Integer) it.next()[1] > 0) {
                    it.remove();
                    return;
                }
            }
            queue.poll();
        }

        int queueSize() {
            synchronized (queue) {
                return queue.size();
            }
        }

        /**
         * Gives 0 once no window has closed for more than 2 s, so a stalled stream does not keep
         * reporting its last rate.
         */
        float sendBitrate() {
            return SystemClock.elapsedRealtime() - windowStart > 2000 ? 0 : bitrate;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT: {
                    String[] urls = (String[]) msg.obj;
                    serverUrl = urls[1];
                    // connected becomes true only for result 0; any other result leaves later
                    // packets discarded.
                    int result = connection.connect(urls[1], urls[0]);
                    connected = result == 0;
                    if (listener != null) {
                        listener.onConnectResult(result);
                    }
                    break;
                }
                case MSG_SEND:
                    drain();
                    break;
                case MSG_STOP:
                    // Clearing under the lock stops sendPacket from queueing while the connection
                    // closes.
                    synchronized (queue) {
                        connected = false;
                        queue.clear();
                    }
                    connection.close();
                    if (listener != null) {
                        listener.onStopResult(0);
                    }
                    break;
                default:
                    break;
            }
        }

        private void drain() {
            while (true) {
                // Yields to a pending stop; MSG_STOP then clears whatever is still queued.
                if (hasMessages(MSG_STOP)) {
                    return;
                }
                RtmpPacket packet;
                synchronized (queue) {
                    Object[] next = queue.poll();
                    if (next == null || !connected) {
                        return;
                    }
                    packet = (RtmpPacket) next[0];
                    // With capacity 10, blocking clears once a poll leaves 5 or fewer; with
                    // capacity 1, capacity/2 is 0, so it clears only when the queue is empty.
                    if (queue.size() <= capacity / 2) {
                        blocked = false;
                    }
                }
                // send runs outside the lock so producers can keep queueing. A failure marks the
                // link down and empties the queue, and nothing here reconnects.
                if (!connection.send(packet)) {
                    synchronized (queue) {
                        connected = false;
                        queue.clear();
                    }
                    if (listener != null) {
                        listener.onSendFailed();
                    }
                    return;
                }
                count(packet);
            }
        }

        private void count(RtmpPacket packet) {
            if (packet.type == RtmpPacket.VIDEO) {
                videoRate.tick();
            }
            long now = SystemClock.elapsedRealtime();
            windowBytes += packet.data.length;
            if (now - windowStart >= 1000) {
                // Bytes times 8 over milliseconds gives kbit/s, so 150000 bytes in 1200 ms gives
                // 1000. A window closes only when a packet arrives at least 1 s after it opened,
                // and the first call just opens one, reporting 0.
                bitrate = windowStart == 0 ? 0 : windowBytes * 8f / (now - windowStart);
                windowStart = now;
                windowBytes = 0;
            }
        }
    }
}
