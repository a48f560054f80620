package com.selvalio.ulive.packets.rtmp;

/**
 * One encoded audio or video packet with its presentation time in milliseconds.
 */
public final class RtmpPacket {

    public static final int AUDIO = 8;
    public static final int VIDEO = 9;

    public final int type;
    public final byte[] data;
    public final long timestamp;

    public RtmpPacket(int type, byte[] data, long timestamp) {
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
    }
}
