/*
 * Mutable bag of per-push settings whose public fields other classes read and write directly.
 * AVOptionsHelper.validate checks the modes, rates and channels, normalize clamps rates and the
 * I-frame interval, and applyProfile sets the sizes. DeviceCompat.adapt may lower the codec mode.
 */
package com.selvalio.ulive.av;

/**
 * The settings of one push, filled from the profile by StreamPublisher.prepare and adjusted by
 * DeviceCompat and AVOptionsHelper. Bitrates in kbit/s.
 */
public final class AVOptions {

    public int filterMode;
    public int codecMode;
    public int renderingMode;
    public int videoFPS;
    /**
     * Video bitrate, clamped by normalize to 100..4000 and printed by toString as videoBitrate.
     */
    public int mediacdoecAVCBitRate;
    public int iFrameInterval;
    public int captureOrientation;
    public int videoBufferQueueNum;
    /**
     * Output is upright for portrait capture, for example 360x640, while the capture size stays
     * landscape, 640x360.
     */
    public int videoOutputWidth;
    public int videoOutputHeight;
    public int videoCaptureWidth;
    public int videoCaptureHeight;
    public boolean isFrontCameraNeedFlip;

    public int audioEncoding;
    public int audioSampleRate;
    public int audioChannels;
    public int audioBitrate;
    public int audioBufferQueueNum;
    public int audioFormat;
    public int audioChannelConfig;
    public int audioSamplesPerFrame;
    public int audioFrameBytes;
    public int audioRecordBufferSize;
    public int audioRecordSource;
    public int audioRecordSampleRate;

    /**
     * normalize keeps this at least videoBufferQueueNum.
     */
    public int rtmpQueueCapacity;
    public String streamUrl;
    public String rtmpUrl;

    /**
     * Set true by DeviceCompat.adapt whether or not it changed the codec mode.
     */
    public boolean deviceAdapted;
    public boolean prepared;

    @Override
    public String toString() {
        // Leaves out audioEncoding, audioChannelConfig, audioSamplesPerFrame and the three
        // audioRecord fields.
        return "AVOptions{filterMode=" + filterMode + ", codecMode=" + codecMode
                + ", renderingMode=" + renderingMode + ", videoFPS=" + videoFPS
                + ", videoBitrate=" + mediacdoecAVCBitRate + ", iFrameInterval=" + iFrameInterval
                + ", captureOrientation=" + captureOrientation + ", videoBufferQueueNum=" + videoBufferQueueNum
                + ", output=" + videoOutputWidth + "x" + videoOutputHeight
                + ", capture=" + videoCaptureWidth + "x" + videoCaptureHeight
                + ", frontCameraFlip=" + isFrontCameraNeedFlip
                + ", audioSampleRate=" + audioSampleRate + ", audioChannels=" + audioChannels
                + ", audioBitrate=" + audioBitrate + ", audioBufferQueueNum=" + audioBufferQueueNum
                + ", audioFormat=" + audioFormat + ", audioFrameBytes=" + audioFrameBytes
                + ", rtmpQueueCapacity=" + rtmpQueueCapacity + ", streamUrl=" + streamUrl
                + ", rtmpUrl=" + rtmpUrl + ", deviceAdapted=" + deviceAdapted + ", prepared=" + prepared + "}";
    }
}
