/*
 * Carries every parameter of one live push session as public mutable fields, filled either by
 * callers or by createDefaultAVOptions. The defaults mirror the UStreamingProfile builder
 * defaults, with output size set equal to capture size. getMuxer then hands this object and
 * outputUrl to StreamMuxerFactory once and caches the result, so the fields it reads must be set
 * before its first call.
 */
package com.selvalio.live.internal;

import com.selvalio.common.annotations.AccessedByNative;
import com.selvalio.live.UStreamingProfile;
import com.selvalio.live.internal.camera.media.stream.muxer.StreamMuxer;
import com.selvalio.live.internal.camera.media.stream.muxer.StreamMuxerFactory;

public class AVOptions {

    public String outputFormatName;
    public String outputUrl;

    public int videoCaptureWidth;
    public int videoCaptureHeight;
    public int videoOutputWidth;
    public int videoOutputHeight;
    public int videoFramerate;
    public int videoBitRate;
    public int videoMediacodecType;

    public int audioSampleRate;
    public int audioNumChannels;
    public int audioBitRate;

    public int cameraId;
    public int backCameraRotateAngle;
    public int faceCameraRotateAngle;
    public String rtmpTcUrl;
    public String domain;
    public String port;
    @AccessedByNative
    public int hls;
    public int videoCaptureOrientation;
    public StreamMuxer mMuxer;

    /**
     * Fields not set here keep Java defaults: outputUrl, rtmpTcUrl, domain and port stay null,
     * videoMediacodecType stays 0, and mMuxer stays null until getMuxer runs.
     */
    public static AVOptions createDefaultAVOptions() {
        AVOptions av = new AVOptions();
        av.videoFramerate = 15;
        av.videoCaptureWidth = 640;
        av.videoCaptureHeight = 480;
        // Output size is set explicitly to the capture size, 640x480, rather than left at -1 and
        // resolved later.
        av.videoOutputWidth = 640;
        av.videoOutputHeight = 480;
        av.videoBitRate = UStreamingProfile.VIDEO_BITRATE_NORMAL;
        av.audioBitRate = UStreamingProfile.AUDIO_BITRATE_NORMAL;
        av.audioSampleRate = 44100;
        av.audioNumChannels = 2;
        av.hls = 10;
        av.outputFormatName = "flv";
        av.videoCaptureOrientation = UStreamingProfile.ORIENTATION_PORTRAIT;
        av.backCameraRotateAngle = 90;
        av.faceCameraRotateAngle = -90;
        av.cameraId = 0;
        return av;
    }

    /**
     * With the default cameraId of 0 this returns false, because the Android front-facing constant
     * is 1 and the back-facing one is 0.
     */
    public boolean isFacingFrontCamera() {
        return cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public String toString() {
        // mMuxer is left out of the text, so printing neither calls getMuxer nor shows whether a
        // muxer exists.
        return "AVOptions{" +
                "outputFormatName='" + outputFormatName + '\'' +
                ", outputUrl='" + outputUrl + '\'' +
                ", videoCaptureWidth=" + videoCaptureWidth +
                ", videoCaptureHeight=" + videoCaptureHeight +
                ", videoOutputWidth=" + videoOutputWidth +
                ", videoOutputHeight=" + videoOutputHeight +
                ", videoFramerate=" + videoFramerate +
                ", videoBitRate=" + videoBitRate +
                ", videoMediacodecType=" + videoMediacodecType +
                ", audioSampleRate=" + audioSampleRate +
                ", audioNumChannels=" + audioNumChannels +
                ", audioBitRate=" + audioBitRate +
                ", cameraId=" + cameraId +
                ", backCameraRotateAngle=" + backCameraRotateAngle +
                ", faceCameraRotateAngle=" + faceCameraRotateAngle +
                ", rtmpTcUrl='" + rtmpTcUrl + '\'' +
                ", domain='" + domain + '\'' +
                ", port='" + port + '\'' +
                ", hls=" + hls +
                ", videoCaptureOrientation=" + videoCaptureOrientation +
                '}';
    }

    /**
     * The first caller builds the muxer from the current outputUrl and this object. Later calls
     * return that same instance even if outputUrl has changed since.
     */
    public synchronized StreamMuxer getMuxer() {
        if (mMuxer == null) {
            mMuxer = StreamMuxerFactory.create(outputUrl, StreamMuxer.Type.DEFAULT, this);
        }
        return mMuxer;
    }

}
