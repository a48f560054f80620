/*
 * Stand-in for the SDK's RTMP client connection (handshake, connect/publish commands, FLV tags).
 * No RTMP: connect opens a TCP connection to the rtmp:// URL's host and port (1935 when none is
 * given) and sends the stream URL as one line; each packet is then written as
 * [type byte][timestamp long][length int][bytes]. connect answers 0, or -1 when the URL can't be
 * parsed or the server can't be reached.
 */
package com.selvalio.ulive.packets.rtmp;

import com.selvalio.ulive.av.AVOptions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;

public class RtmpConnection {

    private final int timeoutMs;
    private Socket socket;
    private DataOutputStream out;

    public RtmpConnection(AVOptions options) {
        this.timeoutMs = 5000;
    }

    public int connect(String rtmpUrl, String streamUrl) {
        close();
        try {
            URI uri = new URI(rtmpUrl);
            if (uri.getHost() == null) {
                return -1;
            }
            Socket s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), timeoutMs);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            out.write((streamUrl + "\n").getBytes(Charset.forName("UTF-8")));
            out.flush();
            return 0;
        } catch (Exception e) {
            close();
            return -1;
        }
    }

    public boolean send(RtmpPacket packet) {
        if (out == null) {
            return false;
        }
        try {
            out.writeByte(packet.type);
            out.writeLong(packet.timestamp);
            out.writeInt(packet.data.length);
            out.write(packet.data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
