/*
 * Turns each camera frame arrival into a render request, which drives onDrawFrame while the view
 * is in RENDERMODE_WHEN_DIRTY.
 */
package com.selvalio.live.internal.display;

import android.graphics.SurfaceTexture;

final class FrameAvailableListener implements
        SurfaceTexture.OnFrameAvailableListener {
    private CameraDisplay display;
    FrameAvailableListener(CameraDisplay display) {
        this.display = display;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        display.glSurfaceView.requestRender();
    }
}
