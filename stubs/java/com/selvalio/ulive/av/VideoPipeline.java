/*
 * Stand-in for the SDK's video pipeline (camera frames through the app's filter into the H.264
 * encoder). No H.264: each frame's luma plane is deflated into a packet, a key frame (drop level
 * 0) every iFrameInterval seconds and droppable frames (level 1) between.
 */
package com.selvalio.ulive.av;

import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.packets.rtmp.PacketCallback;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

import java.util.Arrays;
import java.util.zip.Deflater;

public abstract class VideoPipeline {

    protected final AVOptions options;
    private final FrameRateCounter drawRate = new FrameRateCounter();
    private volatile PacketCallback sink;
    private final Deflater deflater = new Deflater(Deflater.BEST_SPEED);
    private byte[] packetBuffer = new byte[0];
    private long frames;
    private long startTime;
    private long lastFrameTime;
    protected int previewWidth;
    protected int previewHeight;

    protected VideoPipeline(AVOptions options) {
        this.options = options;
    }

    /** The size of the app's preview surface. */
    public void updatePreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /** Takes options.codecMode for the frames to come. */
    public boolean switchCodecMode() {
        return options.codecMode == UStreamingProfile.CODEC_MODE_SOFT || options.codecMode == UStreamingProfile.CODEC_MODE_HARD;
    }

    void start(PacketCallback sink) {
        frames = 0;
        startTime = System.currentTimeMillis();
        this.sink = sink;
    }

    void stop() {
        sink = null;
    }

    float getDrawFps() {
        return drawRate.getFps();
    }

    /** One NV21 camera frame: drawn, filtered, and encoded while streaming at the options' fps. */
    void onFrame(byte[] nv21, int width, int height) {
        drawRate.tick();
        PacketCallback out = sink;
        long now = System.currentTimeMillis();
        if (out == null || now - lastFrameTime < 1000 / Math.max(1, options.videoFPS)) {
            return;
        }
        lastFrameTime = now;
        filter(nv21, width, height);
        synchronized (deflater) {
            deflater.reset();
            deflater.setInput(nv21, 0, Math.min(nv21.length, width * height));
            deflater.finish();
            if (packetBuffer.length < width * height + 64) {
                packetBuffer = new byte[width * height + 64];
            }
            int size = deflater.deflate(packetBuffer);
            boolean key = frames++ % Math.max(1, options.iFrameInterval * options.videoFPS) == 0;
            out.onPacket(new RtmpPacket(RtmpPacket.VIDEO, Arrays.copyOf(packetBuffer, size), now - startTime),
                    key ? 0 : 1);
        }
    }

    protected abstract void filter(byte[] nv21, int width, int height);
}
