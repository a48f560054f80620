/*
 * Contract of the streaming facade an app drives: a profile to prepare, a SurfaceTexture to
 * preview on, recording on and off, and camera controls such as zoom, flash and switching. It also
 * covers filter slots, live statistics and log access, lifecycle hooks named after the Activity
 * callbacks, and three listeners.
 */
package com.selvalio.ulive;

import android.graphics.SurfaceTexture;

import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;

import java.io.File;

/**
 * The push SDK 1.5 facade (com.selvalio.ulive.av.EasyStreamingImpl). Call
 * UStreamingContext.init first; then prepare, startPreview, startRecording.
 */
public interface UEasyStreaming {

    boolean prepare(UStreamingProfile streamProfile);

    void updatePreview(int width, int height);

    void restart();

    void startRecording();

    void stopRecording();

    boolean isRecording();

    void startPreview(SurfaceTexture texture, int previewWidth, int previewHeight);

    void stopPreview(boolean releaseTexture);

    boolean switchCamera();

    /**
     * CPU video, GPU video and CPU audio filters each have acquire, set and release methods, typed
     * by UVideoCPUFilter, UVideoGPUFilter and UAudioCPUFilter.
     */
    UVideoCPUFilter acquireVideoCPUFilter();

    UVideoGPUFilter acquireVideoGPUFilter();

    void adjustVideoFps(int targetFps);

    int getVideoBitrate();

    int getAudioBitrate();

    int getFilterMode();

    String getCacheLogPath();

    File[] listCacheLogFiles();

    void releaseVideoCPUFilter();

    void releaseVideoGPUFilter();

    void setVideoCPUFilter(UVideoCPUFilter cpuFilter);

    void setVideoGPUFilter(UVideoGPUFilter gpuFilter);

    UAudioCPUFilter acquireAudioCPUFilter();

    void setAudioCPUFilter(UAudioCPUFilter cpuFilter);

    void frontCameraFlipHorizontal(boolean isFrontCameraNeedFlip);

    void releaseAudioCPUFilter();

    int getAVSpeed();

    boolean setZoomByPercent(float percentage);

    boolean toggleFlashMode();

    boolean toggleCodecMode();

    USize getVideoOutputSize();

    USize getCameraPreviewSize();

    float getDrawFps();

    float getSendFps();

    boolean isFlashModeOn();

    void takeScreenShot(UScreenShotListener screenShotListener);

    void adjustVideoBitrate(int targetBitrate);

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * Listeners for stream state and errors, camera events and network drops;
     * UStreamStateListener's State and Error constants can carry attached details.
     */
    void setOnStreamStateListener(UStreamStateListener listener);

    void setOnCameraSessionListener(UCameraSessionListener listener);

    void setOnNetworkStateListener(UNetworkListener stateListener);

    String getServerIPAddress();

    String getVersion();
}
