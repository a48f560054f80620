/*
 * Stand-in for the RTMP socket under the SDK's three publishers (the native muxer library's, the
 * MEDIA_CODEC StreamMuxer's and ulive's RtmpConnection). No RTMP handshake and no FLV: it opens a
 * TCP connection to the URL's host and port (1935 when none is given) and writes each packet as
 * [type byte][pts long][length int][bytes] from a writer thread. Packets wait in a bounded queue;
 * when it is full the packet is dropped, and the listener hears of the overflow once until the
 * queue is back to half.
 */
package com.selvalio.stubs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class RtmpSink {

    public static final int AUDIO = 8;
    public static final int VIDEO = 9;

    public interface Listener {
        void onOverflow();

        void onSendFailed();
    }

    private static final Object[] END = new Object[0];

    private final BlockingQueue<Object[]> queue;
    private final Listener listener;
    private Socket socket;
    private Thread writer;
    private volatile boolean overflowing;

    public RtmpSink(int capacity, Listener listener) {
        this.queue = new ArrayBlockingQueue<>(Math.max(1, capacity));
        this.listener = listener;
    }

    /** Connects to the rtmp:// URL's host and port; false when it can't be parsed or reached. */
    public synchronized boolean connect(String rtmpUrl, int timeoutMs) {
        close();
        try {
            URI uri = new URI(rtmpUrl);
            if (uri.getHost() == null) {
                return false;
            }
            Socket s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), timeoutMs);
            socket = s;
            final DataOutputStream out = new DataOutputStream(s.getOutputStream());
            writer = new Thread(new Runnable() {
                @Override
                public void run() {
                    write(out);
                }
            }, "RtmpSink-writer");
            writer.setDaemon(true);
            writer.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    /** Queues a copy of the packet; false when the queue is full or the sink closed. */
    public boolean offer(int type, byte[] data, int length, long pts) {
        if (!isConnected()) {
            return false;
        }
        byte[] copy = new byte[Math.min(length, data.length)];
        System.arraycopy(data, 0, copy, 0, copy.length);
        if (!queue.offer(new Object[]{type, pts, copy})) {
            if (!overflowing && listener != null) {
                overflowing = true;
                listener.onOverflow();
            }
            return false;
        }
        return true;
    }

    private int getCapacity() {
        return queue.size() + queue.remainingCapacity();
    }

    public synchronized void close() {
        if (socket != null) {
            queue.clear();
            queue.offer(END);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private void write(DataOutputStream out) {
        try {
            while (true) {
                Object[] packet = queue.take();
                if (packet == END) {
                    return;
                }
                if (overflowing && queue.size() <= getCapacity() / 2) {
                    overflowing = false;
                }
                byte[] data = (byte[]) packet[2];
                out.writeByte((Integer) packet[0]);
                out.writeLong((Long) packet[1]);
                out.writeInt(data.length);
                out.write(data);
                out.flush();
            }
        } catch (Exception e) {
            boolean open;
            synchronized (this) {
                open = socket != null;
            }
            if (open && listener != null) {
                listener.onSendFailed();
            }
        }
    }
}
