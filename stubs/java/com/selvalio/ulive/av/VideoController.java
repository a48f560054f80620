/*
 * Stand-in for the SDK's camera session and video encoder control: opens the camera
 * (android.hardware.Camera) onto the app's SurfaceTexture, hands preview frames to the camera
 * listener and, while streaming, to the video pipeline (see VideoPipeline for the encoding
 * stand-in). Flash, zoom, fps and bitrate go to the camera and the options.
 */
package com.selvalio.ulive.av;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;

import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.USize;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.av.video.VideoCPUPipeline;
import com.selvalio.ulive.av.video.VideoGPUPipeline;
import com.selvalio.ulive.packets.rtmp.PacketCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class VideoController implements Camera.PreviewCallback {

    static final String TAG = "VideoController";

    final AVOptions options;
    final Handler callbackHandler;
    UCameraSessionListener cameraSessionListener;
    VideoPipeline pipeline;
    Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SurfaceTexture texture;
    private volatile byte[] lastFrame;
    private int frameWidth;
    private int frameHeight;

    VideoController(AVOptions options, Handler callbackHandler) {
        this.options = options;
        this.callbackHandler = callbackHandler;
    }

    boolean prepare(UStreamingProfile profile) {
        if (Camera.getNumberOfCameras() == 0) {
            cameraError(UCameraSessionListener.Error.OPEN_FAILED, "no camera");
            return false;
        }
        if (Camera.getNumberOfCameras() == 1) {
            cameraId = 0;
        }
        pipeline = options.filterMode == UStreamingProfile.FILTER_MODE_GPU ? new VideoGPUPipeline(options) : new VideoCPUPipeline(options);
        return true;
    }

    void startPreview(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        pipeline.updatePreview(width, height);
        openCamera();
    }

    void stopPreview(boolean releaseTexture) {
        closeCamera();
        if (releaseTexture && texture != null) {
            texture.release();
            texture = null;
        }
    }

    boolean startStreaming(PacketCallback sink) {
        if (camera == null) {
            return false;
        }
        pipeline.start(sink);
        return true;
    }

    void stopStreaming() {
        if (pipeline != null) {
            pipeline.stop();
        }
    }

    boolean switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return false;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (camera != null) {
            closeCamera();
            openCamera();
        }
        return camera != null;
    }

    void adjustFps(int fps) {
        options.videoFPS = Math.max(1, Math.min(30, fps));
    }

    void adjustBitrate(int bitrate) {
        options.mediacdoecAVCBitRate = Math.max(1, bitrate);
    }

    int getVideoBitrate() {
        return options.mediacdoecAVCBitRate;
    }

    void setFrontCameraFlip(boolean flip) {
        options.isFrontCameraNeedFlip = flip;
    }

    boolean setZoomByPercent(float percent) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return false;
        }
        parameters.setZoom(Math.round(parameters.getMaxZoom() * Math.max(0f, Math.min(1f, percent))));
        camera.setParameters(parameters);
        return true;
    }

    boolean toggleFlashMode() {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        if (cameraSessionListener != null) {
            cameraSessionListener.onCameraFlashSwitched(cameraId, on);
        }
        return true;
    }

    /** The latest preview frame's luma as a grey picture, or null before the first frame. */
    void takeScreenShot(final UScreenShotListener listener) {
        byte[] frame = lastFrame;
        Bitmap bitmap = null;
        if (frame != null) {
            int[] pixels = new int[frameWidth * frameHeight];
            for (int i = 0; i < pixels.length; i++) {
                int y = frame[i] & 0xff;
                pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
            }
            bitmap = Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        }
        final Bitmap shot = bitmap;
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onScreenShotResult(shot);
            }
        });
    }

    float getVideoFps() {
        return pipeline == null ? 0 : pipeline.getDrawFps();
    }

    void release() {
        stopStreaming();
        stopPreview(false);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        lastFrame = data;
        if (cameraSessionListener != null) {
            cameraSessionListener.onPreviewFrame(0, data, frameWidth, frameHeight);
        }
        pipeline.onFrame(data, frameWidth, frameHeight);
        camera.addCallbackBuffer(data);
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            USize size = chooseSize(parameters);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            frameWidth = size.width;
            frameHeight = size.height;
            options.videoCaptureWidth = size.width;
            options.videoCaptureHeight = size.height;
            camera.setPreviewTexture(texture);
            for (int i = 0; i < Math.max(2, options.videoBufferQueueNum); i++) {
                camera.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
            }
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            if (cameraSessionListener != null) {
                cameraSessionListener.onCameraOpenSucceed(ImageFormat.NV21, parameters.getSupportedPreviewFormats(),
                        size.width, size.height);
            }
        } catch (IOException | RuntimeException e) {
            L.e(TAG, "camera " + cameraId + " failed: " + e);
            closeCamera();
            cameraError(UCameraSessionListener.Error.PREVIEW_FAILED, e.toString());
        }
    }

    /** The app's choice, else the supported size nearest to the capture size. */
    private USize chooseSize(Camera.Parameters parameters) {
        List<USize> sizes = new ArrayList<>();
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            sizes.add(new USize(s.width, s.height));
        }
        if (cameraSessionListener != null) {
            USize[] chosen = cameraSessionListener.onPreviewSizeChoose(options.captureOrientation, sizes);
            if (chosen != null && chosen.length > 0) {
                return chosen[0];
            }
        }
        USize best = sizes.isEmpty() ? new USize(options.videoCaptureWidth, options.videoCaptureHeight) : sizes.get(0);
        for (USize s : sizes) {
            if (Math.abs(s.width * s.height - options.videoCaptureWidth * options.videoCaptureHeight)
                    < Math.abs(best.width * best.height - options.videoCaptureWidth * options.videoCaptureHeight)) {
                best = s;
            }
        }
        return best;
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void cameraError(UCameraSessionListener.Error error, Object extra) {
        if (cameraSessionListener != null) {
            cameraSessionListener.onCameraError(error, extra);
        }
    }
}
