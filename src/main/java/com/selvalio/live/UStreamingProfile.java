package com.selvalio.live;

import java.util.UUID;

/**
 * 推流参数配置
 */
public class UStreamingProfile {

    /**
     * 低视频码率
     */
    public static final int VIDEO_BITRATE_LOW = 200;
    /**
     * 普通视频码率
     */
    public static final int VIDEO_BITRATE_NORMAL = 400;
    /**
     * 中等视频码率
     */
    public static final int VIDEO_BITRATE_MEDIUM = 600;
    /**
     * 高视频码率
     */
    public static final int VIDEO_BITRATE_HIGH = 800;
    /**
     * 音频码率
     */
    public static final int AUDIO_BITRATE_NORMAL = 128;
    /**
     * 横屏方向
     */
    public static final int ORIENTATION_LANDSCAPE = 0;
    /**
     * 竖屏方向
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    // 编码输出数据方向
    private int videoCaptureOrientation;
    // 推流对象信息
    private Stream stream;
    // 视频编码帧率
    private int videoEncodingFps;
    // 视频编码码率
    private int videoEncodingBitrate;
    // 视频编码宽度
    private int videoOutputWidth;
    // 视频编码高度
    private int videoOutputHeight;
    // 采集宽度
    private int videoCaptureWidth;
    // 采集高度
    private int videoCaptureHeight;
    // 音频编码码率
    private int audioEncodingBitrate;

    /**
     * Package-private, so instances come only from Builder.build(), after defaults are filled.
     * Only the output width and height can still hold -1 here; the getters below resolve them.
     */
    UStreamingProfile(Builder builder) {
        this.stream = builder.stream;
        this.videoCaptureHeight = builder.videoCaptureHeight;
        this.videoCaptureWidth = builder.videoCaptureWidth;
        this.videoOutputWidth = builder.videoOutputWidth;
        this.videoOutputHeight = builder.videoOutputHeight;
        this.videoEncodingBitrate = builder.videoEncodingBitrate;
        this.videoEncodingFps = builder.videoEncodingFps;
        this.audioEncodingBitrate = builder.audioEncodingBitrate;
        this.videoCaptureOrientation = builder.videoCaptureOrientation;
    }

    public Stream getStream() {
        return stream;
    }

    /**
     * Gets video encoding frame rate.
     *
     * @return the fps
     */
    public int getFps() {
        return videoEncodingFps;
    }

    /**
     * Gets video encoding bitrate.
     *
     * @return the video encoding bitrate
     */
    public int getVideoEncodingBitrate() {
        return videoEncodingBitrate;
    }

    /**
     * Gets video encoding frame width.
     *
     * @return the video encoding frame width
     */
    public int getVideoOutputWidth() {
        // -1 means the output width was never set, and build() does not default it. The capture
        // width is used instead, e.g. capture 640 with no output width gives 640.
        if (videoOutputWidth == -1) {
            return videoCaptureWidth;
        } else {
            return videoOutputWidth;
        }
    }

    /**
     * Gets video encoding frame height.
     *
     * @return the video encoding frame height
     */
    public int getVideoOutputHeight() {
        // Same -1 fallback as the width: an unset output height follows the capture height, e.g.
        // 480 by default.
        if (videoOutputHeight == -1) {
            return videoCaptureHeight;
        } else {
            return videoOutputHeight;
        }
    }

    /**
     * Gets video capture width.
     *
     * @return the video capture width
     */
    public int getVideoCaptureWidth() {
        return videoCaptureWidth;
    }

    /**
     * Gets video capture height.
     *
     * @return the video capture height
     */
    public int getVideoCaptureHeight() {
        return videoCaptureHeight;
    }

    /**
     * Gets encoding audio bitrate.
     *
     * @return the audio encoding bitrate
     */
    public int getAudioEncodingBitrate() {
        return audioEncodingBitrate;
    }

    /**
     * Gets encoding audio sample rate.
     *
     * @return the audio sample rate
     */
    public int getAudioSampleRate() {
        // Fixed value; the builder offers no way to change the sample rate.
        return 44100;
    }

    /**
     * Gets encoding audio channels number.
     *
     * @return the audio num channels
     */
    public int getAudioNumChannels() {
        // Always 2. The builder's audioNumChannels is never copied into the profile, so it has no
        // effect here.
        return 2;
    }

    /**
     * Gets video encoding frames orientation.
     *
     * @return the video capture orientation
     */
    public int getVideoCaptureOrientation() {
        return videoCaptureOrientation;
    }

    /**
     * The type Stream.
     */
    public static class Stream {
        private String streamId;
        private String publishDomain;

        /**
         * Instantiates a new Stream.
         *
         * @param publishDomain the publish domain
         * @param streamId      the stream id
         */
        public Stream(String publishDomain, String streamId) {
            this.publishDomain = publishDomain;
            this.streamId = streamId;
        }

        /**
         * Instantiates a new Stream with a random stream id.
         *
         * @param publishDomain the publish domain
         */
        public Stream(String publishDomain) {
            this.publishDomain = publishDomain;
            // A new random UUID on each call, so every Stream made this way gets a different id.
            this.streamId = UUID.randomUUID().toString();
        }

        /**
         * Gets stream id.
         *
         * @return the stream id
         */
        public String getStreamId() {
            return streamId;
        }

        /**
         * Gets publish domain.
         *
         * @return the publish domain
         */
        public String getPublishDomain() {
            return publishDomain;
        }
    }

    /**
     * The type Builder.
     */
    public static class Builder {
        private Stream stream;
        /**
         * -1 marks a field as not set. build() replaces it with a default, so passing -1 to a
         * setter is the same as never calling it. The output size is the exception: it stays -1
         * and the getters fall back to the capture size.
         */
        private int videoOutputWidth = -1;
        private int videoOutputHeight = -1;
        private int videoEncodingBitrate = -1;
        private int videoEncodingFps = -1;
        private int videoCaptureWidth = -1;
        private int videoCaptureHeight = -1;
        private int audioEncodingBitrate = -1;
        @SuppressWarnings("unused")
        private int audioNumChannels = -1;
        private int videoCaptureOrientation = -1;

        public Builder() {
        }

        /**
         * create default UStreamingProfile Object.
         *
         * @return the UStreamingProfile object
         */
        public static UStreamingProfile createDefault() {
            // Every field takes its default, and the stream stays null because build() never fills
            // it.
            return new Builder().build();
        }

        /**
         * Sets video capture width.
         *
         * @param width the video capture width
         * @return the builder
         */
        public Builder setVideoCaptureWidth(int width) {
            this.videoCaptureWidth = width;
            return this;
        }

        /**
         * Sets video capture height.
         *
         * @param height the video capture height
         * @return the builder
         */
        public Builder setVideoCaptureHeight(int height) {
            this.videoCaptureHeight = height;
            return this;
        }

        /**
         * Sets video width encoding frame.
         *
         * @param videoOutputWidth the video encoding width
         * @return the builder
         */
        public Builder setVideoOutputWidth(int videoOutputWidth) {
            this.videoOutputWidth = videoOutputWidth;
            return this;
        }

        /**
         * Sets video height encoding frame.
         *
         * @param videoOutputHeight the video encoding height
         * @return the builder
         */
        public Builder setVideoOutputHeight(int videoOutputHeight) {
            this.videoOutputHeight = videoOutputHeight;
            return this;
        }

        /**
         * Sets video encoding frame rate.
         *
         * @param videoEncodingFps the video encoding frame rate
         * @return the builder
         */
        public Builder setVideoEncodingFrameRate(int videoEncodingFps) {
            this.videoEncodingFps = videoEncodingFps;
            return this;
        }

        /**
         * Sets stream.
         *
         * @param stream the stream
         * @return the builder
         */
        public Builder setStream(Stream stream) {
            // Not defaulted. Without this call the profile's stream is null.
            this.stream = stream;
            return this;
        }

        /**
         * Sets video encoding bitrate.
         *
         * @param videoEncodingBitrate the video encoding bitrate
         * @return the builder
         */
        public Builder setVideoEncodingBitrate(int videoEncodingBitrate) {
            this.videoEncodingBitrate = videoEncodingBitrate;
            return this;
        }

        /**
         * Sets audio encoding bitrate.
         *
         * @param audioEncodingBitrate the audio encoding bitrate
         * @return the builder
         */
        public Builder setAudioEncodingBitrate(int audioEncodingBitrate) {
            this.audioEncodingBitrate = audioEncodingBitrate;
            return this;
        }

        /**
         * Meant for ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT. The value is not checked, and
         * anything other than -1 is kept as given.
         */
        public Builder setVideoCaptureOrientation(int videoCaptureOrientation) {
            this.videoCaptureOrientation = videoCaptureOrientation;
            return this;
        }

        /**
         * Build uStreaming profile object.
         *
         * @return the uStreaming profile object
         */
        public UStreamingProfile build() {
            // Defaults must be filled before the constructor copies the fields; otherwise -1
            // values would reach the profile.
            initEmptyFieldsWithDefaultValues();
            return new UStreamingProfile(this);
        }

        /**
         * Only the -1 marker is replaced, so 0 or other values pass through unchanged. With
         * nothing set the result is capture 640x480, 15 fps, VIDEO_BITRATE_NORMAL,
         * AUDIO_BITRATE_NORMAL and portrait.
         */
        private void initEmptyFieldsWithDefaultValues() {
            if (videoEncodingBitrate == -1) {
                this.videoEncodingBitrate = VIDEO_BITRATE_NORMAL;
            }
            if (videoEncodingFps == -1) {
                this.videoEncodingFps = 15;
            }
            if (videoCaptureWidth == -1) {
                this.videoCaptureWidth = 640;
            }
            if (videoCaptureHeight == -1) {
                this.videoCaptureHeight = 480;
            }
            if (audioEncodingBitrate == -1) {
                this.audioEncodingBitrate = AUDIO_BITRATE_NORMAL;
            }
            if (audioNumChannels == -1) {
                this.audioNumChannels = 2;
            }
            if (videoCaptureOrientation == -1) {
                this.videoCaptureOrientation = ORIENTATION_PORTRAIT;
            }
        }
    }
}
