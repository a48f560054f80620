package com.selvalio.ulive.helper;

import com.selvalio.ulive.USize;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.av.AVOptions;

/**
 * The rules a push's options keep. validate refuses values that can't be streamed; normalize
 * brings usable values into the encoder's range; applyProfile sets the picture size.
 */
public final class AVOptionsHelper {

    static final int[] SAMPLE_RATES = {8000, 16000, 22050, 32000, 44100, 48000};

    private AVOptionsHelper() {
    }

    /** @throws IllegalArgumentException naming the first setting that can't be streamed */
    public static void validate(AVOptions options) {
        check(options.filterMode == UStreamingProfile.FILTER_MODE_CPU || options.filterMode == UStreamingProfile.FILTER_MODE_GPU, "filter mode " + options.filterMode);
        check(options.codecMode == UStreamingProfile.CODEC_MODE_SOFT || options.codecMode == UStreamingProfile.CODEC_MODE_HARD, "codec mode " + options.codecMode);
        check(options.captureOrientation == UStreamingProfile.ORIENTATION_LANDSCAPE || options.captureOrientation == UStreamingProfile.ORIENTATION_PORTRAIT,
                "capture orientation " + options.captureOrientation);
        check(options.videoFPS > 0, "video fps " + options.videoFPS);
        check(options.mediacdoecAVCBitRate > 0, "video bitrate " + options.mediacdoecAVCBitRate);
        check(options.audioBitrate > 0, "audio bitrate " + options.audioBitrate);
        check(options.audioChannels == 1 || options.audioChannels == 2, "audio channels " + options.audioChannels);
        boolean rate = false;
        for (int r : SAMPLE_RATES) {
            rate |= r == options.audioSampleRate;
        }
        check(rate, "audio sample rate " + options.audioSampleRate);
    }

    /** fps 5..30, video 100..4000 kbit/s, audio 32..192 kbit/s, I-frames every 1..10 s. */
    public static void normalize(AVOptions options) {
        options.videoFPS = clamp(options.videoFPS, 5, 30);
        options.mediacdoecAVCBitRate = clamp(options.mediacdoecAVCBitRate, 100, 4000);
        options.audioBitrate = clamp(options.audioBitrate, 32, 192);
        options.iFrameInterval = clamp(options.iFrameInterval, 1, 10);
        options.rtmpQueueCapacity = Math.max(options.rtmpQueueCapacity, options.videoBufferQueueNum);
    }

    /**
     * Output and capture size from the profile's resolution, even, standing upright for portrait
     * capture and lying down for landscape.
     */
    public static void applyProfile(AVOptions options, UStreamingProfile profile) {
        USize size = profile.getVideoProfile().getResolution();
        int longSide = Math.max(size.width, size.height) & ~1;
        int shortSide = Math.min(size.width, size.height) & ~1;
        boolean portrait = options.captureOrientation == UStreamingProfile.ORIENTATION_PORTRAIT;
        options.videoOutputWidth = portrait ? shortSide : longSide;
        options.videoOutputHeight = portrait ? longSide : shortSide;
        // the camera delivers landscape frames; the picture is turned when drawn
        options.videoCaptureWidth = longSide;
        options.videoCaptureHeight = shortSide;
    }

    private static void check(boolean ok, String what) {
        if (!ok) {
            throw new IllegalArgumentException("unsupported " + what);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
