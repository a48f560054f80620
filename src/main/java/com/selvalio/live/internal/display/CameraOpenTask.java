package com.selvalio.live.internal.display;

import com.selvalio.live.internal.av.video.encoder.texture.EncoderControl;
import com.selvalio.live.internal.codec.factory.CodecFactory;

/**
 * Runs on the GL thread because releasing and initialising filters issues GL calls.
 */
final class CameraOpenTask implements Runnable {
    private CameraDisplay display;
    private int cameraId;

    CameraOpenTask(CameraDisplay display, int cameraId) {
        this.display = display;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        if (display.filter != null) {
            display.filter.release();
        }
        display.filter = null;
        display.filter = CodecFactory.create(display.context,
                this.cameraId);
        if (display.filter != null && !display.filter.isInitialized()) {
            display.filter.setListener(display);
            display.filter.init();
        }
        display.updateFilterSize();
        if (display.encoder != null) {
            EncoderControl encoder = display.encoder;
            // Id 0 leaves the encoder's filter type unchanged; a different nonzero id sets
            // filterChanged so the encoder rebuilds its filter.
            if (cameraId != 0) {
                if (encoder.filterType != cameraId) {
                    encoder.filterChanged = true;
                }
                encoder.filterType = cameraId;
            }
        }
    }
}
