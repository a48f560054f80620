package com.selvalio.ulive.av;

public final class FrameRateCounter {
    public int frameCount = 0;
    public float currentFps = 0;
    public long lastTimeMs = 0;

    /**
     * Call once per frame. The first call only starts the timing window.
     */
    public final void tick() {
        long now = System.currentTimeMillis();

        if (lastTimeMs == 0) {
            lastTimeMs = now;
        }

        // recompute the rate about once per second
        if (now - lastTimeMs > 1000) {
            // For example, 30 frames over 1005 ms gives about 29.85 fps.
            currentFps = ((float)frameCount / (float)(now - lastTimeMs)) * 1000;
            lastTimeMs = now;
            frameCount = 0;
        }
        frameCount ++;
    }

    public final float getFps() {
        long now = System.currentTimeMillis();
        // no update for over two seconds counts as stalled
        if (now - lastTimeMs > 2 * 1000) {
            return 0;
        } else {
            return currentFps;
        }
    }
}
