/*
 * Opens one camera by id, reads its mounting info, then sets the preview size and frame rate from
 * the shared AVOptions and writes the id back into them. Any failure while opening or configuring
 * releases the camera, so camera and cameraInfo are either both set or both null.
 */
package com.selvalio.live.internal.av.camera;

import android.content.Context;
import android.hardware.Camera;

import com.selvalio.common.logger.L;
import com.selvalio.live.internal.AVOptions;

import java.util.List;

/**
 * Opens and releases the camera for the GL display, with the capture size and frame rate of the
 * options.
 */
public final class CameraProxy {

    private static final String TAG = "CameraProxy";

    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    private final AVOptions options;

    public CameraProxy(Context context, AVOptions options) {
        this.options = options;
    }

    /** The camera's mounting orientation in degrees, 0 when no camera is open. */
    public int getOrientation() {
        return cameraInfo == null ? 0 : cameraInfo.orientation;
    }

    public void open(int cameraId) {
        // Releasing first means a second open never holds two cameras at once.
        release();
        try {
            camera = Camera.open(cameraId);
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                // The preview size changes only on an exact match of the capture width and height;
                // with no match the camera keeps its default size.
                for (Camera.Size size : sizes) {
                    if (size.width == options.videoCaptureWidth && size.height == options.videoCaptureHeight) {
                        parameters.setPreviewSize(size.width, size.height);
                    }
                }
            }
            parameters.setPreviewFrameRate(options.videoFramerate);
            camera.setParameters(parameters);
            // Set only after the parameters are accepted, so a failed open leaves the previous id
            // in the options.
            options.cameraId = cameraId;
        } catch (RuntimeException e) {
            // Camera.open, getParameters and setParameters report failure with runtime exceptions;
            // whatever was opened is released here.
            L.e(TAG, "open camera " + cameraId + " failed", e);
            release();
        }
    }

    public void release() {
        if (camera != null) {
            // Preview is stopped before the camera is handed back.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        cameraInfo = null;
    }
}
