/*
 * Callbacks from the camera session: picking preview sizes, the open result with formats and input
 * size, failures, flash changes, and each preview frame with its rotation.
 */
package com.selvalio.ulive;

import java.util.List;

public interface UCameraSessionListener {

    /** Lets the app pick preview sizes; null keeps the SDK's choice. */
    USize[] onPreviewSizeChoose(int screenOrientation, List<USize> choiceSizes);

    void onCameraOpenSucceed(int previewFormat, List<Integer> supportedPreviewFormats, int inputWidth, int inputHeight);

    void onCameraError(Error error, Object extra);

    void onCameraFlashSwitched(int cameraId, boolean on);

    void onPreviewFrame(int rotation, byte[] data, int width, int height);

    enum Error {
        OPEN_FAILED, PREVIEW_FAILED
    }
}
