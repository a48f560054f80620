/*
 * Rebuilds the display's filter on the GL thread when queued by openCamera. The old filter is
 * released, a new one is built for the type, and the display is registered as its listener so
 * onFilterInited applies the beauty levels before init. Sizes are then refreshed, and the encoder
 * is told about a type change.
 */
package com.selvalio.live.internal.display;

import com.selvalio.live.internal.av.video.encoder.texture.EncoderControl;
import com.selvalio.live.internal.codec.factory.CodecFactory;

final class CameraOpenTask implements Runnable {
    private CameraDisplay display;
    private int filterType;

    CameraOpenTask(CameraDisplay display, int filterType) {
        this.display = display;
        this.filterType = filterType;
    }

    @Override
    public final void run() {
        if (display.filter != null) {
            display.filter.release();
        }
        display.filter = null;
        // When create gives null, the display draws frames without a filter.
        display.filter = CodecFactory.create(display.context,
                this.filterType);
        if (display.filter != null && !display.filter.isInitialized()) {
            display.filter.setListener(display);
            display.filter.init();
        }
        display.updateFilterSize();
        if (display.encoder != null) {
            EncoderControl encoder = display.encoder;
            // Type 0 leaves the encoder's filter type unchanged; a different nonzero type sets
            // filterChanged so the encoder rebuilds its filter.
            if (filterType != 0) {
                if (encoder.filterType != filterType) {
                    encoder.filterChanged = true;
                }
                encoder.filterType = filterType;
            }
        }
    }
}
