/*
 * Immutable push configuration built once through Builder, which starts with fresh default
 * sub-profiles; build copies its five references into final fields. The sub-profiles stay mutable
 * after build, because the profile holds the same objects the builder had. The int constants are
 * the codes for codec, filter and orientation that AVOptionsHelper.validate accepts, and any other
 * value is refused there.
 */
package com.selvalio.ulive;

import android.media.AudioFormat;

/**
 * What a push sends: the stream URL (rtmp://host[:port]/app[/streamId]) and the filter, video,
 * audio and camera settings. Made with the Builder; a part not given keeps its defaults.
 */
public final class UStreamingProfile {

    /**
     * DeviceCompat.adapt turns the hardware code 1 into software 0 on a device that lists no H.264
     * encoder.
     */
    public static final int CODEC_MODE_SOFT = 0;
    public static final int CODEC_MODE_HARD = 1;
    public static final int FILTER_MODE_CPU = 0;
    public static final int FILTER_MODE_GPU = 1;
    /**
     * Orientation decides which side of the resolution becomes the output width in
     * AVOptionsHelper.applyProfile.
     */
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;

    private final String streamUrl;
    private final FilterProfile filterProfile;
    private final VideoProfile videoProfile;
    private final AudioProfile audioProfile;
    private final CameraProfile cameraProfile;

    private UStreamingProfile(Builder builder) {
        streamUrl = builder.streamUrl;
        filterProfile = builder.filterProfile;
        videoProfile = builder.videoProfile;
        audioProfile = builder.audioProfile;
        cameraProfile = builder.cameraProfile;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public FilterProfile getFilterProfile() {
        return filterProfile;
    }

    public VideoProfile getVideoProfile() {
        return videoProfile;
    }

    public AudioProfile getAudioProfile() {
        return audioProfile;
    }

    public CameraProfile getCameraProfile() {
        return cameraProfile;
    }

    public static final class Builder {
        /**
         * There is no default URL and build does not check it, so a profile built without
         * setStreamUrl carries null.
         */
        private String streamUrl;
        private FilterProfile filterProfile = new FilterProfile();
        private VideoProfile videoProfile = new VideoProfile();
        private AudioProfile audioProfile = new AudioProfile();
        private CameraProfile cameraProfile = new CameraProfile();

        public Builder setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        /**
         * Each setter replaces the whole sub-profile, so passing null discards its defaults and
         * the matching getter then returns null.
         */
        public Builder setFilterProfile(FilterProfile profile) {
            filterProfile = profile;
            return this;
        }

        public Builder setVideoProfile(VideoProfile profile) {
            videoProfile = profile;
            return this;
        }

        public Builder setAudioProfile(AudioProfile profile) {
            audioProfile = profile;
            return this;
        }

        public Builder setCameraProfile(CameraProfile profile) {
            cameraProfile = profile;
            return this;
        }

        public UStreamingProfile build() {
            return new UStreamingProfile(this);
        }
    }

    /** CPU (0) or GPU (1) filters, and the GPU path's rendering mode. */
    public static final class FilterProfile {
        private int filterMode = FILTER_MODE_CPU;
        /**
         * No setter exists, so renderingMode stays 0 for every profile built here.
         */
        private int renderingMode;

        public FilterProfile setFilterMode(int filterMode) {
            this.filterMode = filterMode;
            return this;
        }

        public int getFilterMode() {
            return filterMode;
        }

        public int getRenderingMode() {
            return renderingMode;
        }
    }

    /** Encoder settings; bitrate in kbit/s, I-frame interval in seconds, resolution as landscape. */
    public static final class VideoProfile {
        private int codecMode = CODEC_MODE_SOFT;
        /**
         * Defaults are software codec, 20 fps, 600 kbit/s, portrait and 640x360.
         * AVOptionsHelper.normalize clamps later, so setFps(60) ends up 30 and setBitrate(50) ends
         * up 100.
         */
        private int fps = 20;
        private int bitrate = 600;
        /**
         * No setter exists, so the interval stays 2 s, inside normalize's 1..10 range.
         */
        private int iFrameInterval = 2;
        private int captureOrientation = ORIENTATION_PORTRAIT;
        private USize resolution = new USize(640, 360);

        public VideoProfile setCodecMode(int codecMode) {
            this.codecMode = codecMode;
            return this;
        }

        public VideoProfile setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public VideoProfile setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoProfile setCaptureOrientation(int captureOrientation) {
            this.captureOrientation = captureOrientation;
            return this;
        }

        /**
         * Example: setResolution(360, 640) with portrait capture gives output 360x640 and capture
         * 640x360 after applyProfile, which sorts the sides; an odd side loses one, so 641 becomes
         * 640.
         */
        public VideoProfile setResolution(int width, int height) {
            this.resolution = new USize(width, height);
            return this;
        }

        public int getCodecMode() {
            return codecMode;
        }

        public int getFps() {
            return fps;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getIFrameInterval() {
            return iFrameInterval;
        }

        public int getCaptureOrientation() {
            return captureOrientation;
        }

        public USize getResolution() {
            return resolution;
        }
    }

    /** Microphone and AAC settings; bitrate in kbit/s, format an AudioFormat encoding. */
    public static final class AudioProfile {
        /**
         * validate accepts only 8000, 16000, 22050, 32000, 44100 or 48000 Hz and 1 or 2 channels;
         * the audio bitrate is later clamped to 32..192 kbit/s.
         */
        private int samplerate = 44100;
        private int channels = 2;
        private int bitrate = 64;
        /**
         * bufferQueueNums and format have no setters, so they stay 5 and 16-bit PCM.
         */
        private int bufferQueueNums = 5;
        private int format = AudioFormat.ENCODING_PCM_16BIT;

        public AudioProfile setSamplerate(int samplerate) {
            this.samplerate = samplerate;
            return this;
        }

        public AudioProfile setChannels(int channels) {
            this.channels = channels;
            return this;
        }

        public AudioProfile setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public int getSamplerate() {
            return samplerate;
        }

        public int getChannels() {
            return channels;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getBufferQueueNums() {
            return bufferQueueNums;
        }

        public int getFormat() {
            return format;
        }
    }

    /**
     * Camera buffer count and whether the front camera's picture is flipped.
     */
    public static final class CameraProfile {
        /**
         * No setter exists, so this stays 3; normalize raises the RTMP queue capacity to at least
         * this count.
         */
        private int videoBufferQueueNum = 3;
        private boolean frontCameraFlip;

        public CameraProfile setFrontCameraFlip(boolean flip) {
            this.frontCameraFlip = flip;
            return this;
        }

        public int getVideoBufferQueueNum() {
            return videoBufferQueueNum;
        }

        public boolean isFrontCameraFlip() {
            return frontCameraFlip;
        }
    }
}
