/*
 * Runs on the GL thread after pause: stops and releases the frame processor and releases and
 * clears the filter there.
 */
package com.selvalio.live.internal.display;

final class CameraReleaseTask implements Runnable {
    private CameraDisplay display;

    CameraReleaseTask(CameraDisplay display) {
        this.display = display;
    }

    @Override
    public final void run() {
        if (display.frameRenderer != null) {
            display.frameRenderer.stop();
            display.frameRenderer.release();
        }
        if (display.filter != null) {
            display.filter.release();
            display.filter = null;
        }
    }
}
