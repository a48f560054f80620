/*
 * Configures and starts a native MediaX264Muxer from an AVOptions object. start returns at once if
 * isReady already holds. Otherwise it pushes string options for the output URL, video and audio
 * settings, then enables a wake lock and calls native_start. The state field records progress: 1
 * while options are being set, 2 once all are set, 3 after native_start returns, and -1 if
 * anything threw. options must be assigned before start, since a null options ends as a
 * LiveException with state -1.
 */
package com.selvalio.live.internal.video.encode;

import com.selvalio.common.logger.L;
import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.MediaX264Muxer;
import com.selvalio.live.internal.exception.LiveException;
import com.selvalio.live.internal.util.ColorFormat;

public final class VideoEncoderCore {
    public AVOptions options;
    /**
     * 0 until start runs; isReady treats 0, 1, 2 and -1 as not ready.
     */
    private int state = 0;
    public MediaX264Muxer muxer = new MediaX264Muxer(1);

    public VideoEncoderCore() {
        this.muxer.setNativeLogLevel(L.LEVEL);
    }

    public final boolean isReady() {
        return (this.muxer == null || this.state == -1 || this.state == 0 || this.state == 1 || this.state == 2) ? false : true;
    }

    public final void start() throws LiveException {
        try {
            // A second call after a successful start does nothing, while a call after a failure
            // (state -1) runs the whole setup again.
            if (isReady()) {
                return;
            }
            this.state = 1;
            this.muxer.setOption("output_url", this.options.outputUrl);
            this.muxer.setOption("rtmp_tcurl", this.options.rtmpTcUrl);
            this.muxer.setOption("vid_enable", "1");
            this.muxer.setOption("vid_hw_mediacodec", String.format("%d", Integer.valueOf(this.options.videoMediacodecType)));
            this.muxer.setOption("vid_sw_framerate", String.format("%d", Integer.valueOf(this.options.videoFramerate)));
            // Output dimensions are aligned down to a multiple of 4.
            if (this.options.videoOutputWidth % 4 > 0) {
                // For example, 722 loses 722 % 4 = 2 and becomes 720; the result is written back
                // into options.
                this.options.videoOutputWidth -= this.options.videoOutputWidth % 4;
            }
            if (this.options.videoOutputHeight % 4 > 0) {
                this.options.videoOutputHeight -= this.options.videoOutputHeight % 4;
            }
            // Output is never larger than the capture size.
            if (this.options.videoOutputWidth >= this.options.videoCaptureWidth || this.options.videoOutputWidth <= 0) {
                // An output of 0, a negative value, or a value at least as large as the capture
                // size takes the capture size; for example, capture 640 with output 720 gives 640.
                // The capture size is not aligned, so this result may not be a multiple of 4.
                this.options.videoOutputWidth = this.options.videoCaptureWidth;
            }
            if (this.options.videoOutputHeight >= this.options.videoCaptureHeight || this.options.videoOutputHeight <= 0) {
                this.options.videoOutputHeight = this.options.videoCaptureHeight;
            }
            this.muxer.setOption("vid_sw_width", String.format("%d", Integer.valueOf(this.options.videoCaptureWidth)), String.format("%d", Integer.valueOf(this.options.videoOutputWidth)));
            this.muxer.setOption("vid_sw_height", String.format("%d", Integer.valueOf(this.options.videoCaptureHeight)), String.format("%d", Integer.valueOf(this.options.videoOutputHeight)));
            if (this.options.isFacingFrontCamera()) {
                this.muxer.setOption("vid_rotation_chg", String.format("%d", Integer.valueOf(this.options.faceCameraRotateAngle)));
            } else {
                this.muxer.setOption("vid_rotation_chg", String.format("%d", Integer.valueOf(this.options.backCameraRotateAngle)));
            }
            // Bitrates are configured in kbit/s and passed on in bit/s.
            this.muxer.setOption("vid_sw_bitrate", String.format("%d", Integer.valueOf(this.options.videoBitRate << 10)));
            // The shift by 10 multiplies by 1024, so an audio rate of 64 becomes 65536 and a video
            // rate of 800 becomes 819200.
            this.muxer.setOption("aud_sw_bitrate", String.format("%d", Integer.valueOf(this.options.audioBitRate << 10)));
            this.muxer.setOption("vid_src_color_fmt", "nv21");
            this.muxer.setOption("vid_dst_color_fmt", ColorFormat.getFormatName());
            this.muxer.setOption("aud_enable", "1");
            this.muxer.setOption("aud_sw_sample_rate", String.format("%d", Integer.valueOf(this.options.audioSampleRate)));
            this.muxer.setOption("aud_sw_channels", String.format("%d", Integer.valueOf(this.options.audioNumChannels)));
            this.muxer.setOption("aud_fmt", "s16");
            this.state = 2;
            if (this.muxer != null) {
                MediaX264Muxer startingMuxer = this.muxer;
                startingMuxer.updateWakeLock(true);
                startingMuxer.native_start(0);
                this.state = 3;
            }
        } catch (Throwable t) {
            this.state = -1;
            throw new LiveException("VideoEncoderCore startRecording fail:" + t.toString());
        }
    }
}
