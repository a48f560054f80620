/*
 * Feeds each packet produced for publishing, with its drop level, to the RTMP publisher's work
 * handler; packets are discarded while there is no publisher or no handler.
 */
package com.selvalio.ulive.av;

import com.selvalio.ulive.packets.rtmp.PacketCallback;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;
import com.selvalio.ulive.packets.rtmp.RtmpPublisher;

final class RtmpCallbackForwarder implements PacketCallback {
    final StreamPublisher publisher;

    RtmpCallbackForwarder(StreamPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void onPacket(RtmpPacket packet, int dropLevel) {
        if (publisher.rtmpPublisher != null) {
            RtmpPublisher rtmpPublisher = publisher.rtmpPublisher;
            // Same lock that StreamPublisher holds while creating or shutting down the work
            // handler.
            synchronized (rtmpPublisher.lock) {
                if (rtmpPublisher.workHandler != null) {
                    rtmpPublisher.workHandler.sendPacket(packet, dropLevel);
                }
            }
        }
    }
}
