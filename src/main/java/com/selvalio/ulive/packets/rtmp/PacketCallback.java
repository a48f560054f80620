package com.selvalio.ulive.packets.rtmp;

/**
 * Where encoders hand their packets; dropLevel 0 must be sent, higher levels may be dropped
 * first when the network can't keep up.
 */
public interface PacketCallback {

    void onPacket(RtmpPacket packet, int dropLevel);
}
