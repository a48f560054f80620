/*
 * Passes each camera session callback on to the cameraListener of the EasyStreamingImpl it was
 * built with, reading that field at every call so a listener set later is picked up. With no
 * listener, onPreviewSizeChoose answers null and the other events are dropped.
 */
package com.selvalio.ulive.av;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.USize;

import java.util.List;

final class CameraSessionForwarder implements
        UCameraSessionListener {
    final EasyStreamingImpl session;

    CameraSessionForwarder(EasyStreamingImpl session) {
        this.session = session;
    }

    @Override
    public final USize[] onPreviewSizeChoose(int screenOrientation, List<USize> choiceSizes) {
        if (session.cameraListener != null) {
            return session.cameraListener.onPreviewSizeChoose(screenOrientation, choiceSizes);
        } else {
            return null;
        }
    }

    @Override
    public final void onCameraOpenSucceed(int previewFormat, List<Integer> supportedPreviewFormats, int inputWidth, int inputHeight) {
        if (session.cameraListener != null) {
            session.cameraListener.onCameraOpenSucceed(previewFormat, supportedPreviewFormats, inputWidth, inputHeight);
        }
    }

    @Override
    public final void onCameraError(Error error, Object extra) {
        // Logged before the listener check, so camera errors are recorded even when nobody is
        // listening.
        L.e(EasyStreamingImpl.TAG, "onCameraError error = " + error.toString() + ", extra = " + extra);
        if (session.cameraListener != null) {
            session.cameraListener.onCameraError(error, extra);
        }
    }

    @Override
    public final void onCameraFlashSwitched(int cameraId, boolean on) {
        if (session.cameraListener != null) {
            session.cameraListener.onCameraFlashSwitched(cameraId, on);
        }
    }

    /**
     * Frame data is handed over as received, with no copy made here.
     */
    @Override
    public final void onPreviewFrame(int rotation, byte[] data, int width, int height) {
        if (session.cameraListener != null) {
            session.cameraListener.onPreviewFrame(rotation, data, width, height);
        }
    }
}
