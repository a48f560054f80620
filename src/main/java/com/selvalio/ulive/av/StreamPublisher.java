/*
 * Sets up and tears down a live audio and video push to an RTMP server and reports its progress to
 * a UStreamStateListener. prepare, allowed only from STATE_IDLE, turns a UStreamingProfile into
 * AVOptions, then builds a VideoController, an AudioPublisher and an RtmpPublisher with its own
 * work thread; stop releases whatever exists and returns to STATE_IDLE. The instance's lock guards
 * the state and the component fields. RTMP events come back through the RtmpPublisher.Listener
 * methods and become state and error notices posted via CallbackDispatcher.
 */
package com.selvalio.ulive.av;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.compat.DeviceCompat;
import com.selvalio.ulive.helper.AVOptionsHelper;
import com.selvalio.ulive.packets.rtmp.PacketCallback;
import com.selvalio.ulive.packets.rtmp.RtmpConnection;
import com.selvalio.ulive.packets.rtmp.RtmpPublisher;

public final class StreamPublisher implements
        RtmpPublisher.Listener {

    AudioPublisher audioPublisher;
    VideoController videoController;
    RtmpPublisher rtmpPublisher;
    /**
     * Created at the end of a successful prepare; it routes packets to the work handler of
     * rtmpPublisher through RtmpCallbackForwarder.
     */
    PacketCallback frameSink;
    boolean videoEnabled;
    boolean audioEnabled;
    UStreamingProfile streamingProfile;
    UCameraSessionListener cameraListener;
    UStreamStateListener streamStateListener;

    static String logTag;

    AVOptions options;

    /**
     * Within this class only STATE_IDLE, STATE_PREPARED and STATE_RECORDED are ever set; the other
     * values are only named in getStateName.
     */
    final static int STATE_IDLE = 101;
    final static int STATE_PREVIEWING = 102;
    final static int STATE_PREVIEWED = 103;
    final static int STATE_RECORDING = 104;
    final static int STATE_RECORDED = 105;
    final static int STATE_PREPARED = 106;

    int state;
    private boolean started;
    /**
     * These flags gate the one-off STOP and IOERROR reports in notifyState and notifyError; each
     * report clears its flag, and both start false.
     */
    boolean stopPending;
    boolean ioErrorPending;

    final Object lock = new Object();

    public StreamPublisher() {
        started = false;
        stopPending = false;
        ioErrorPending = false;
        logTag = "UEasyStreaming";
        options = new AVOptions();
        state = STATE_IDLE;
        // make sure the callback dispatcher exists
        CallbackDispatcher.getInstance();
    }

    /**
     * Returns false without changes unless the state is STATE_IDLE. On a video or audio prepare
     * failure it reports an error and returns false with the state still STATE_IDLE, so it may be
     * called again; on success the state becomes STATE_PREPARED and options.prepared is set.
     */
    public final boolean prepare(UStreamingProfile streamingProfile) {
        synchronized (lock) {
            if (state != STATE_IDLE) {
                L.w(logTag, "stream prepare not in idle state, ignore, current state = " + getStateName());
                return false;
            }
            notifyState(UStreamStateListener.State.PREPARING.details("start init audio and video streaming env."), null);
            this.streamingProfile = streamingProfile;
            options.filterMode = streamingProfile.getFilterProfile().getFilterMode();
            this.options.codecMode = streamingProfile.getVideoProfile().getCodecMode();
            // hardware encoding falls back to software below API 18
            if (this.options.codecMode == UStreamingProfile.CODEC_MODE_HARD
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.options.codecMode = UStreamingProfile.CODEC_MODE_SOFT;
            }
            this.options.videoFPS = streamingProfile.getVideoProfile().getFps();
            this.options.audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
            this.options.audioSampleRate = streamingProfile.getAudioProfile().getSamplerate();
            this.options.audioChannels = streamingProfile.getAudioProfile().getChannels();
            this.options.audioBitrate = streamingProfile.getAudioProfile().getBitrate();
            // Buffer queue counts below 2 are raised to 2: a profile asking for 0 or 1 gets 2,
            // while 4 is kept.
            if (streamingProfile.getAudioProfile().getBufferQueueNums() >= 2) {
                this.options.audioBufferQueueNum = streamingProfile.getAudioProfile().getBufferQueueNums();
            } else {
                this.options.audioBufferQueueNum = 2;
            }
            this.options.audioFormat = streamingProfile.getAudioProfile().getFormat();
            // Only a count of exactly 1 gives the mono config; 2, or any other value, gets stereo,
            // while audioChannels keeps the raw count for the byte math below.
            if (streamingProfile.getAudioProfile().getChannels() == 1) {
                this.options.audioChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            } else {
                this.options.audioChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }
            // Each frame holds a tenth of a second. At 44100 Hz that is 4410 samples per channel,
            // and the shift doubles it to 8820 bytes per channel. The record buffer is sized to
            // exactly one frame.
            this.options.audioSamplesPerFrame = this.options.audioSampleRate / 10;
            // Stereo at 48000 Hz gives 4800 samples, times 2 channels, shifted to 19200 bytes;
            // mono at 22050 Hz gives 2205 samples and 4410 bytes. The division truncates, so 11025
            // Hz gives 1102 samples.
            this.options.audioFrameBytes = (this.options.audioSamplesPerFrame * this.options.audioChannels) << 1;
            this.options.audioRecordBufferSize = this.options.audioFrameBytes;
            this.options.audioRecordSource = MediaRecorder.AudioSource.DEFAULT;
            this.options.audioRecordSampleRate = this.options.audioSampleRate;
            this.options.renderingMode = streamingProfile.getFilterProfile().getRenderingMode();
            this.options.mediacdoecAVCBitRate = streamingProfile.getVideoProfile().getBitrate();
            if (streamingProfile.getCameraProfile().getVideoBufferQueueNum() >= 2) {
                this.options.videoBufferQueueNum = streamingProfile.getCameraProfile().getVideoBufferQueueNum();
            } else {
                this.options.videoBufferQueueNum = 2;
            }
            this.options.iFrameInterval = streamingProfile.getVideoProfile().getIFrameInterval();
            // Fixed capacity handed to the RTMP work handler below; the profile has no say in it.
            this.options.rtmpQueueCapacity = 150;
            this.options.captureOrientation = streamingProfile.getVideoProfile().getCaptureOrientation();
            this.options.isFrontCameraNeedFlip = streamingProfile.getCameraProfile().isFrontCameraFlip();
            // Cleared before DeviceCompat.adapt, and the options object that call returns replaces
            // the current one, so validate, normalize, applyProfile and every component built
            // after this use that returned object.
            this.options.deviceAdapted = false;
            this.options = DeviceCompat.adapt(this.options);
            AVOptionsHelper.validate(this.options);
            AVOptionsHelper.normalize(options);
            AVOptionsHelper.applyProfile(options, streamingProfile);
            L.d(logTag, "mobile config" + "\n" + "video resloution w & h: " + options.videoOutputWidth + "x"
                    + options.videoOutputHeight + "\n" + "video codec mode: "
                    + (options.codecMode == UStreamingProfile.CODEC_MODE_SOFT ? "SOFT" : "HARD") + "\n"
                    + "video filter mode: " + (options.filterMode == UStreamingProfile.FILTER_MODE_CPU ? "CPU" : "GPU") + "\n"
                    + "video orientatoin: " + (options.captureOrientation == UStreamingProfile.ORIENTATION_LANDSCAPE ? "landscape" : "portrait") + "\n"
                    + "video fps: " + options.videoFPS + "\n" + "video bitrate: " + options.mediacdoecAVCBitRate + "\n"
                    + "audio bitrate: " + options.audioBitrate + "\n"
                    + "audio channels: " + (options.audioChannelConfig == AudioFormat.CHANNEL_IN_STEREO  ? "stereo" : "mono") + "\n"
                    + "audio samplerate: " + options.audioSampleRate + "\n" + "brand: " + Utils.getDeviceBrand() + "_" + Utils.getDeviceModel() + "\n" + "android sdk: " + Utils.getAndroidSDKVersionInt() +"\n"
                            + "sdk: 1.5.1" + "}\n");

            videoController = new VideoController(this.options, new Handler(Looper.getMainLooper()));
            // Only a listener already set at prepare time is given to this controller here.
            if (cameraListener != null) {
                videoController.cameraSessionListener = cameraListener;
            }

            audioPublisher = new AudioPublisher(this.options);
            // Video is prepared before audio; a failure here returns with no RTMP publisher
            // created and the state still STATE_IDLE.
            if (!videoController.prepare(streamingProfile)) {
                notifyError(UStreamStateListener.Error.VIDEO_PREPARE_FAILED.details("sorry, video streaming env prepare failed."), null);
                L.d(logTag, this.options.toString());
                return false;
            }
            if (!audioPublisher.prepare()) {
                notifyError(UStreamStateListener.Error.AUDIO_PREPARE_FAILED.details("sorry, audio streaming env prepare failed."), null);
                videoController.release();
                videoController = null;
                L.d(logTag, this.options.toString());
                return false;
            }
            rtmpPublisher = new RtmpPublisher();
            RtmpPublisher publisher = rtmpPublisher;
            // Building the thread and handler under the publisher's lock means
            // RtmpCallbackForwarder, which checks the handler under the same lock, sees either no
            // handler or a complete one.
            synchronized (publisher.lock) {
                publisher.workThread = new HandlerThread("RtmpPublisher-WorkHandlerThread");
                // The thread must be started before getLooper, which gives null for a thread that
                // is not alive.
                publisher.workThread.start();
                publisher.workHandler = new RtmpPublisher.WorkHandler(this.options.rtmpQueueCapacity,
                        new RtmpConnection(this.options), publisher.workThread.getLooper());
            }
            synchronized (publisher.lock) {
                // Registers this object, so connect, send, stop and network-block events come back
                // to the Listener methods below.
                publisher.workHandler.setListener(this);
            }
            frameSink = new RtmpCallbackForwarder(this);
            notifyState(UStreamStateListener.State.PREPARED.details("audio and video streaming env prepare succeed."), null);
            setState(STATE_PREPARED);
            this.options.prepared = true;
            return true;
        }
    }

    /**
     * STATE_RECORDED is set by a successful onConnectResult; STATE_RECORDING is not set within
     * this class.
     */
    public final boolean isStarting() {
        return state == STATE_RECORDED || state == STATE_RECORDING;
    }

    /**
     * Each part is released only if present, so a repeated stop, or a stop before prepare, just
     * sets STATE_IDLE. Queued RTMP messages are removed and a stop is queued, so the connection
     * is closed before the thread quits.
     */
    public final void stop() {
        synchronized (lock) {
            if (rtmpPublisher != null) {
                RtmpPublisher publisher = rtmpPublisher;
                synchronized (publisher.lock) {
                    publisher.workHandler.removeCallbacksAndMessages(null);
                    publisher.stop();
                    publisher.workThread.quitSafely();
                }
                // Clearing the reference makes getServerUrl, getSendBitrate and the other RTMP
                // getters return null or 0 from now on.
                rtmpPublisher = null;
            }
            if (videoController != null) {
                videoController.release();
                videoController = null;
            }
            if (audioPublisher != null) {
                audioPublisher.release();
                audioPublisher = null;
            }
            setState(STATE_IDLE);
        }
    }

    /**
     * Each getter reads under lock, so it never sees a component in the middle of stop, and
     * answers null or 0 before prepare or after stop.
     */
    public final String getServerUrl() {
        synchronized (lock) {
            return rtmpPublisher == null ? null : rtmpPublisher.getServerUrl();
        }
    }

    public final float getVideoFps() {
        synchronized (lock) {
            return videoController == null ? 0 : videoController.getVideoFps();
        }
    }

    public final float getSendBitrate() {
        synchronized (lock) {
            return rtmpPublisher == null ? 0 : rtmpPublisher.getSendBitrate();
        }
    }

    public final float getSendFps() {
        synchronized (lock) {
            return rtmpPublisher == null ? 0 : rtmpPublisher.getSendFps();
        }
    }

    /** kbit/s sent. */
    public final int getAVSpeed() {
        // Truncates toward zero, so 812.9 becomes 812, and gives 0 when no RTMP publisher exists.
        return (int) getSendBitrate();
    }

    private float getBufferFullness() {
        synchronized (lock) {
            return rtmpPublisher == null ? 0 : rtmpPublisher.getBufferFullness();
        }
    }


    public final int getSendQueueSize() {
        synchronized (lock) {
            return rtmpPublisher == null ? 0 : rtmpPublisher.getSendQueueSize();
        }
    }

    /**
     * A result of 0 means connected: CONNECTED is posted, then START, and the state becomes
     * STATE_RECORDED so isStarting returns true. Any other result posts IOERROR with -1001 and
     * then STOP, leaving the state alone. The codes -1001, -1002 and -1003 tell connect, send and
     * stop failures apart.
     */
    @Override
    public final void onConnectResult(int result) {
        if (result == 0) {
            notifyState(UStreamStateListener.State.CONNECTED.details("connect server succeed."), null);
            notifyState(UStreamStateListener.State.START.details("streaming start."), null);
            setState(STATE_RECORDED);
        } else {
            notifyError(UStreamStateListener.Error.IOERROR.details("connect server failed."), Integer.valueOf(-1001));
            notifyState(UStreamStateListener.State.STOP.details("streaming stop."), null);
        }
    }

    @Override
    public final void onSendFailed() {
        // Send failure is reported as IOERROR with -1002, followed by STOP; the state is not
        // changed here.
        notifyError(UStreamStateListener.Error.IOERROR.details("send data to server failed, tcp disconnected or other network error."), Integer.valueOf(-1002));
        notifyState(UStreamStateListener.State.STOP.details("streaming stop."), null);
    }

    @Override
    public final void onStopResult(int result) {
        if (result == 0) {
            notifyState(UStreamStateListener.State.STOP.details("streaming stop successed."), null);
        } else {
            notifyError(UStreamStateListener.Error.IOERROR.details("streaming stop failed."), Integer.valueOf(-1003));
        }
    }

    @Override
    public final void onNetworkBlocked() {
        // The extra is the current buffer fullness from the RTMP publisher, boxed as a Float, or 0
        // if the publisher is gone.
        notifyState(UStreamStateListener.State.NETWORK_BLOCK.details("network block."), getBufferFullness());
    }

    void setState(int state) {
        // Taking lock makes a change from an RTMP callback wait for any prepare or stop running on
        // another thread.
        synchronized (lock) {
            this.state = this.state == state ? this.state : state;
        }
    }

    /**
     * Used for log text; any value outside the six constants gives unknown.
     */
    String getStateName() {
        switch (state) {
            case STATE_IDLE:
                return "STATE_IDLE";
            case STATE_PREVIEWING:
                return "STATE_PREVIEWING";
            case STATE_PREVIEWED:
                return "STATE_PREVIEWED";
            case STATE_RECORDING:
                return "STATE_RECORDING";
            case STATE_RECORDED:
                return "STATE_RECORDED";
            case STATE_PREPARED:
                return "STATE_PREPARED";
            default:
                return "unknown";
        }
    }

    /**
     * Nothing is posted without a listener. Because that check comes first, a STOP dropped for
     * lack of a listener leaves stopPending untouched.
     */
    void notifyState(UStreamStateListener.State state, Object extra) {
        if (streamStateListener == null) {
            return;
        }
        // a STOP state is only reported once per pending stop
        if (state == UStreamStateListener.State.STOP) {
            if (!stopPending) {
                return;
            }
            stopPending = false;
        }
        // The listener reference current at this moment is stored in the notifier, which
        // CallbackDispatcher then runs.
        CallbackDispatcher.getInstance().post(new UStreamStateNotifier(streamStateListener, state, extra));
    }

    /**
     * Unlike notifyState, the IOERROR flag is checked and cleared before the listener check, so an
     * IO error with no listener still uses up ioErrorPending.
     */
    void notifyError(UStreamStateListener.Error error, Object extra) {
        // an IO error is only reported once per pending error
        if (error == UStreamStateListener.Error.IOERROR) {
            if (!ioErrorPending) {
                return;
            }
            ioErrorPending = false;
        }
        if (streamStateListener != null) {
            CallbackDispatcher.getInstance().post(new UStreamErrorNotifier(streamStateListener, error, extra));
        }
    }
}
