/*
 * Implements the streaming facade around one StreamPublisher, which holds the video controller,
 * audio publisher, RTMP publisher and a state value; most public methods check that state and then
 * forward to it. Starting a stream takes two hops. startRecording or restart posts
 * MSG_START_STREAMING to EventHandler on the constructing thread's looper, which checks the
 * profile URL and works out host and RTMP URL. It then posts a PublishTask to a background
 * HandlerThread, which requests publish access and starts video, audio and RTMP under the
 * publisher lock. Stream states and errors come back through StreamStateForwarder, and onDestroy
 * stops and releases everything.
 */
package com.selvalio.ulive.av;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.selvalio.live.internal.config.LiveAccess;
import com.selvalio.live.internal.config.ReportClient;
import com.selvalio.live.internal.model.LiveAccessResult;
import com.selvalio.live.internal.model.ReportInfo;
import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ucommon.xlog.LoggerManager;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UNetworkListener;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.USize;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingContext;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.av.video.VideoCPUPipeline;
import com.selvalio.ulive.av.video.VideoGPUPipeline;
import com.selvalio.ulive.service.StreamSession;
import com.selvalio.ulive.service.StreamSessionImpl;
import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EasyStreamingImpl implements Handler.Callback, UEasyStreaming {

    /**
     * Static, and assigned only in the constructor, so it stays null until the first instance
     * exists; StreamStateForwarder and parseDomain log with it too.
     */
    static String TAG;

    /**
     * Group 1 is the host (no slash or colon), group 3 the optional port digits, group 4 the
     * application and group 6 whatever follows the next slash, so a query string ends up inside
     * the last matched group.
     */
    static final Pattern RTMP_PATTERN = Pattern.compile("^rtmp://([^/:]+)(:(\\d+))*/([^/]+)(/(.*))*$");

    /**
     * App listeners; StreamStateForwarder reads them at call time, so replacing one takes effect
     * on the next event.
     */
    UCameraSessionListener cameraListener;
    UStreamStateListener stateListener;
    private UNetworkListener networkListener;

    /**
     * Set by prepare and read by the start path and ReportTask; MSG_START_STREAMING throws if it
     * is still null.
     */
    UStreamingProfile profile;

    /**
     * Set to null in onDestroy, which is why the forwarder checks it before each use.
     */
    StreamSession session;
    /**
     * Built on Looper.myLooper(), so the constructor has to run on a thread that has a Looper,
     * such as the main thread; all EventHandler work runs there.
     */
    private Handler eventHandler;
    private HandlerThread handlerThread;
    /**
     * Runs on the audio-priority background thread and executes PublishTask and ReportTask,
     * keeping the network requests off the event thread.
     */
    Handler workHandler;
    private StreamPublisher streamingController;

    /**
     * Intent flag, separate from the publisher state: startPublish sets it and stopRecording
     * clears it. The network handler uses it to decide whether to restart after a reconnect.
     */
    private boolean recording = false;

    /**
     * Publisher events go through these forwarders first, so session monitoring and reporting are
     * updated before the app listeners are called.
     */
    UStreamStateListener internalStateListener = new StreamStateForwarder(this);

    private UCameraSessionListener internalCameraListener = new CameraSessionForwarder(this);

    /**
     * Setup order matters: the context check comes first, the HandlerThread must be started before
     * its looper is read, and the session is built last, because it takes the already created
     * eventHandler.
     */
    public EasyStreamingImpl() {
        if (UStreamingContext.appContext == null) {
            throw new IllegalStateException("Please call after UStreamingContext.init(..)");
        }
        LoggerManager.open(UStreamingContext.appContext, "", "");
        TAG = "UEasyStreaming";
        eventHandler = new EventHandler(Looper.myLooper());
        handlerThread = new HandlerThread("EasyStreamingImpl:Handle", Process.THREAD_PRIORITY_AUDIO);
        // HandlerThread.getLooper() only returns a looper once the thread is started, so start()
        // has to come before the workHandler line.
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper(), this);
        streamingController = new StreamPublisher();
        streamingController.streamStateListener = internalStateListener;
        streamingController.cameraListener = internalCameraListener;
        // The session gets eventHandler and this instance; register() is undone by unregister() in
        // onDestroy.
        session = new StreamSessionImpl(UStreamingContext.appContext, eventHandler, this);
        session.register();
    }

    @Override
    public final boolean prepare(UStreamingProfile streamProfile) {
        LoggerManager.open(UStreamingContext.appContext, "", "");
        // The profile is kept here because the start path reads the stream URL from it later, not
        // from the publisher.
        this.profile = streamProfile;
        return streamingController.prepare(streamProfile);
    }

    @Override
    public final void updatePreview(int width, int height) {
        // Does nothing while the publisher has no video controller.
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            publisher.videoController.pipeline.updatePreview(width, height);
        }
    }

    @Override
    public final void restart() {
        LoggerManager.open(UStreamingContext.appContext, "", "");
        L.d(TAG, "restart");
        // Debounced: any pending start message is removed and a new one is sent after 5 seconds.
        // startRecording uses the same message with a 300 ms delay, and the handler skips it if a
        // stream is already running.
        Message message = Message.obtain();
        message.what = EventHandler.MSG_START_STREAMING;
        eventHandler.removeMessages(message.what);
        eventHandler.sendMessageDelayed(message, 5000);
    }

    @Override
    public final void startRecording() {
        LoggerManager.open(UStreamingContext.appContext, "", "");
        L.d(TAG, "start recording.");
        Message message = Message.obtain();
        message.what = EventHandler.MSG_START_STREAMING;
        eventHandler.removeMessages(message.what);
        eventHandler.sendMessageDelayed(message, 300);
    }

    @Override
    public final void stopRecording() {
        L.d(TAG, "stop recording.");
        // The intent flag is cleared before the lock is taken. The network DISCONNECT case saves
        // it and restores it afterwards so that a reconnect can restart the stream.
        recording = false;
        StreamPublisher publisher = streamingController;
        // Uses the same lock as startPublish, so a stop cannot interleave with a start running on
        // the worker thread.
        synchronized (publisher.lock) {
            // If nothing is streaming this is a no-op, which lets onDestroy and the error
            // forwarder call it without further checks.
            if (!publisher.isStarting()) {
                return;
            }
            if (publisher.videoController != null) {
                publisher.videoController.stopStreaming();
            }
            if (publisher.audioPublisher != null) {
                publisher.audioPublisher.stopStreaming();
            }
            if (publisher.rtmpPublisher != null) {
                publisher.rtmpPublisher.stop();
            }
            // STOP is reported before the state drops back to previewed; the forwarder stops
            // session monitoring and reporting when it receives STOP.
            publisher.notifyState(UStreamStateListener.State.STOP.details("streaming stop."), null);
            publisher.setState(StreamPublisher.STATE_PREVIEWED);
        }
    }

    @Override
    public final boolean isRecording() {
        // Reflects the publisher state, not the recording intent flag.
        return streamingController.isStarting();
    }

    @Override
    public final void startPreview(SurfaceTexture texture, int previewWidth, int previewHeight) {
        L.d(TAG, "start preview.");
        StreamPublisher publisher = streamingController;
        // resume a preview that was stopped before
        if (publisher.state == StreamPublisher.STATE_PREPARED) {
            publisher.videoController.startPreview(texture, previewWidth, previewHeight);
            publisher.setState(StreamPublisher.STATE_PREVIEWED);
            return;
        }
        if (publisher.isStarting()) {
            publisher.videoController.startPreview(texture, previewWidth, previewHeight);
            return;
        }
        L.e(StreamPublisher.logTag, "startPreview failed & not in prepared state ignore, state = " + publisher.getStateName());
    }

    @Override
    public final void stopPreview(boolean releaseTexture) {
        L.d(TAG, "stop preview is release texture = " + releaseTexture);
        StreamPublisher publisher = streamingController;
        // Mirrors startPreview: previewed goes back to prepared, a running stream keeps its state,
        // and any other state is logged and ignored.
        if (publisher.state == StreamPublisher.STATE_PREVIEWED) {
            publisher.videoController.stopPreview(releaseTexture);
            publisher.setState(StreamPublisher.STATE_PREPARED);
            return;
        }
        if (publisher.isStarting()) {
            publisher.videoController.stopPreview(releaseTexture);
            return;
        }
        L.w(StreamPublisher.logTag, "stopPreview failed & not in previewed state ignore, state = " + publisher.getStateName());
    }

    @Override
    public final boolean switchCamera() {
        L.d(TAG, "switch camera");
        StreamPublisher publisher = streamingController;
        // Only allowed while previewing or streaming; in any other state it returns false without
        // touching the camera.
        if (publisher.state != StreamPublisher.STATE_PREVIEWED && !publisher.isStarting()) {
            L.w(StreamPublisher.logTag, "switch camera failed, not in previewed state ignore, state = " + publisher.getStateName());
            return false;
        }
        return publisher.videoController.switchCamera();
    }

    @Override
    public final UVideoCPUFilter acquireVideoCPUFilter() {
        L.d(TAG, "acquireVideoCPUFilter");
        VideoController video = streamingController.videoController;
        UVideoCPUFilter filter = null;
        // Returns null when there is no video controller or the filter mode is not CPU; the cast
        // relies on CPU mode meaning the pipeline is a VideoCPUPipeline.
        if (video != null) {
            if (video.options.filterMode != UStreamingProfile.FILTER_MODE_CPU) {
                return null;
            }
            filter = ((VideoCPUPipeline) video.pipeline).acquireFilter();
        }
        return filter;
    }

    @Override
    public final UVideoGPUFilter acquireVideoGPUFilter() {
        VideoController video = streamingController.videoController;
        UVideoGPUFilter filter = null;
        if (video != null) {
            // Same rule for GPU mode, where the pipeline is cast to VideoGPUPipeline.
            if (video.options.filterMode != UStreamingProfile.FILTER_MODE_GPU) {
                return null;
            }
            filter = ((VideoGPUPipeline) video.pipeline).acquireFilter();
        }
        return filter;
    }

    @Override
    public final void adjustVideoFps(int targetFps) {
        L.d(TAG, "adjustVideoFps target fps = " + targetFps);
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            publisher.videoController.adjustFps(targetFps);
        }
    }

    @Override
    public final int getVideoBitrate() {
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            return publisher.videoController.getVideoBitrate();
        }
        // Reports 0 when there is no video controller; getAudioBitrate does the same when there is
        // no audio publisher.
        return 0;
    }

    @Override
    public final int getAudioBitrate() {
        StreamPublisher publisher = streamingController;
        if (publisher.audioPublisher != null) {
            return publisher.audioPublisher.options.audioBitrate;
        }
        return 0;
    }

    @Override
    public final int getFilterMode() {
        // Reads the publisher options directly, so the value is available even before a video
        // controller exists.
        return streamingController.options.filterMode;
    }

    @Override
    public final String getCacheLogPath() {
        // Both log-file accessors need UStreamingContext to be initialised and throw otherwise.
        if (UStreamingContext.appContext == null) {
            throw new IllegalStateException("Please call after UStreamingContext.init(..)");
        }
        return LoggerManager.getCacheLogPath(UStreamingContext.appContext);
    }

    @Override
    public final File[] listCacheLogFiles() {
        if (UStreamingContext.appContext == null) {
            throw new IllegalStateException("Please call after UStreamingContext.init(..)");
        }
        return LoggerManager.listCacheLogFiles(UStreamingContext.appContext);
    }

    @Override
    public final void releaseVideoCPUFilter() {
        L.d(TAG, "releaseVideoCPUFilter");
        VideoController video = streamingController.videoController;
        if (video != null) {
            // Released only when the current mode matches the pipeline type, so a release call in
            // the other mode does nothing.
            if (video.options.filterMode == UStreamingProfile.FILTER_MODE_CPU) {
                ((VideoCPUPipeline) video.pipeline).releaseFilter();
            }
        }
    }

    @Override
    public final void releaseVideoGPUFilter() {
        L.d(TAG, "releaseVideoGPUFilter");
        VideoController video = streamingController.videoController;
        if (video != null) {
            if (video.options.filterMode == UStreamingProfile.FILTER_MODE_GPU) {
                ((VideoGPUPipeline) video.pipeline).releaseFilter();
            }
        }
    }

    @Override
    public final void setVideoCPUFilter(UVideoCPUFilter cpuFilter) {
        String name = (cpuFilter == null ? "null" : cpuFilter.getClass().getSimpleName());
        L.d(TAG, "setVideoCPUFilter name = " + name);
        VideoController video = streamingController.videoController;
        // A null filter is passed on to the pipeline unchanged; the mode check guards the cast.
        if (video != null && video.options.filterMode == UStreamingProfile.FILTER_MODE_CPU) {
            ((VideoCPUPipeline) video.pipeline).setFilter(cpuFilter);
        }
    }

    @Override
    public final void setVideoGPUFilter(UVideoGPUFilter gpuFilter) {
        String name = (gpuFilter == null ? "null": gpuFilter.getClass().getSimpleName());
        L.d(TAG, "setVideoGPUFilter name = " + name);
        VideoController video = streamingController.videoController;
        if (video != null) {
            if (video.options.filterMode == UStreamingProfile.FILTER_MODE_GPU) {
                ((VideoGPUPipeline) video.pipeline).setFilter(gpuFilter);
            }
        }
    }

    @Override
    public final UAudioCPUFilter acquireAudioCPUFilter() {
        L.d(TAG, "acquireAudioCPUFilter");
        if (streamingController.audioPublisher == null) {
            return null;
        }
        // Returns null before an audio publisher exists; otherwise the filter core of the audio
        // publisher supplies the filter.
        return streamingController.audioPublisher.filterCore.acquireFilter();
    }

    @Override
    public final void setAudioCPUFilter(UAudioCPUFilter cpuFilter) {
        String name = cpuFilter == null? "null": cpuFilter.getClass().getSimpleName();
        L.d(TAG, "setAudioCPUFilter　name = " + name);
        StreamPublisher publisher = streamingController;
        if (publisher.audioPublisher != null) {
            publisher.audioPublisher.setFilter(cpuFilter);
        }
    }

    @Override
    public final void frontCameraFlipHorizontal(boolean isFrontCameraNeedFlip) {
        L.d(TAG, "frontCameraFlipHorizontal & is flip = " + isFrontCameraNeedFlip);
        StreamPublisher publisher = streamingController;
        // The option is stored before the state check, so the value stays in the options even when
        // the call is rejected and logged.
        publisher.options.isFrontCameraNeedFlip = isFrontCameraNeedFlip;
        // Accepted in the prepared and previewed states and while streaming.
        if (publisher.state != StreamPublisher.STATE_PREVIEWED && !publisher.isStarting() && publisher.state != StreamPublisher.STATE_PREPARED) {
            L.w(StreamPublisher.logTag, "front camera flip horizontal failed & not in previewed state & state = " + publisher.getStateName());
            return;
        }
        publisher.videoController.setFrontCameraFlip(isFrontCameraNeedFlip);
    }

    @Override
    public final void releaseAudioCPUFilter() {
        L.d(TAG, "releaseAudioCPUFilter");
        if (streamingController.audioPublisher != null) {
            streamingController.audioPublisher.releaseFilter();
        }
    }

    @Override
    public final int getAVSpeed() {
        return streamingController.getAVSpeed();
    }

    @Override
    public final boolean setZoomByPercent(float percentage) {
        L.d(TAG, "setZoomByPercent && percent = " + percentage);
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            return publisher.videoController.setZoomByPercent(percentage);
        }
        return false;
    }

    @Override
    public final boolean toggleFlashMode() {
        L.d(TAG, "toggleFlashMode");
        StreamPublisher publisher = streamingController;
        // Needs a video controller and either previewing or streaming; otherwise it logs and
        // returns false.
        if (publisher.videoController != null && (publisher.state == StreamPublisher.STATE_PREVIEWED || publisher.isStarting())) {
            return publisher.videoController.toggleFlashMode();
        }
        L.w(StreamPublisher.logTag, "toggle flash mode failed & current state = " + publisher.getStateName());
        return false;
    }

    @Override
    public final boolean toggleCodecMode() {
        L.d(TAG, "toggleCodecMode");
        StreamPublisher publisher = streamingController;
        int previousMode = publisher.options.codecMode;
        boolean switched = false;
        // The option is flipped before the pipeline switch is tried. Example: hard becomes soft;
        // if switchCodecMode returns false, or there is no video controller, the mode goes back to
        // hard and false is returned.
        publisher.options.codecMode = previousMode == UStreamingProfile.CODEC_MODE_HARD ? UStreamingProfile.CODEC_MODE_SOFT : UStreamingProfile.CODEC_MODE_HARD;
        if (publisher.videoController != null) {
            switched = publisher.videoController.pipeline.switchCodecMode();
        }
        // roll back when the pipeline could not switch
        if (!switched) {
            publisher.options.codecMode = previousMode;
        }
        return switched;
    }

    @Override
    public final USize getVideoOutputSize() {
        StreamPublisher publisher = streamingController;
        // Both size getters read the configured options, not live camera values.
        return new USize(publisher.options.videoOutputWidth, publisher.options.videoOutputHeight);
    }

    @Override
    public final USize getCameraPreviewSize() {
        StreamPublisher publisher = streamingController;
        return new USize(publisher.options.videoCaptureWidth, publisher.options.videoCaptureHeight);
    }

    @Override
    public final float getDrawFps() {
        return streamingController.getVideoFps();
    }

    @Override
    public final float getSendFps() {
        return streamingController.getSendFps();
    }

    @Override
    public final boolean isFlashModeOn() {
        L.d(TAG, "isFlashModeOn");
        VideoController video = streamingController.videoController;
        boolean flashOn = false;
        if (video != null) {
            // Needs an opened camera, because the flash mode comes from the live camera
            // parameters.
            if (video.camera == null) {
                L.w(VideoController.TAG, "isFlashModeOn method need call after camera opened.");
                return false;
            }
            String flashMode = video.camera.getParameters().getFlashMode();
            // Only torch mode counts as on; off, and any other reported mode, leaves the result
            // false.
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                flashOn = true;
            } else if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                flashOn = false;
            }
        } else {
            L.w(StreamPublisher.logTag, "judge flash mode failed & call after camera opened.");
        }
        return flashOn;
    }

    @Override
    public final void takeScreenShot(UScreenShotListener screenShotListener) {
        L.d(TAG, "takeScreenShot");
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            publisher.videoController.takeScreenShot(screenShotListener);
        }
    }

    @Override
    public final void adjustVideoBitrate(int targetBitrate) {
        L.d(TAG, "adjustVideoBitrate & target bitrate = " + targetBitrate);
        StreamPublisher publisher = streamingController;
        if (publisher.videoController != null) {
            publisher.videoController.adjustBitrate(targetBitrate);
        }
    }

    @Override
    public final void onPause() {
        // onPause and onResume only log; preview and streaming are left untouched.
        L.d(TAG, "onPause");
    }

    @Override
    public final void onResume() {
        L.d(TAG, "onResume");
    }

    @Override
    public final void onDestroy() {
        // Teardown order: stop an active stream, stop the publisher, unregister and release the
        // session, quit the worker thread, and finally close the logger so the earlier steps can
        // still log.
        L.d(TAG, "onDestroy");
        if (isRecording()) {
            stopRecording();
        }
        streamingController.stop();
        if (session != null) {
            session.unregister();
            session.release();
            session = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        LoggerManager.close();
    }

    @Override
    public final void setOnStreamStateListener(UStreamStateListener listener) {
        // Each setter replaces the previous listener; passing null turns off app callbacks of that
        // kind.
        this.stateListener = listener;
    }

    @Override
    public final void setOnCameraSessionListener(UCameraSessionListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public final void setOnNetworkStateListener(UNetworkListener stateListener) {
        this.networkListener = stateListener;
    }

    @Override
    public final String getServerIPAddress() {
        return streamingController.getServerUrl();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public final String getVersion() {
        return "1.5.1";
    }

    /**
     * Runs on the worker thread through PublishTask. It first requests publish access, signed from
     * host, secret key and a seconds timestamp, and then starts video, audio and RTMP under the
     * publisher lock.
     */
    private boolean startPublish(final String host, final String url) {
        LiveAccessResult response;
        try {
            List<String> hosts = new ArrayList<String>();
            hosts.add(host);
            LiveAccess.getInstance();
            String secretKey = UStreamingContext.secretkey;
            // Unix time in seconds, used both as a request field and in the signature.
            String timestamp = "" + System.currentTimeMillis() / 1000L;
            response = LiveAccess.requestAccess(host, "publish", hosts, getVersion(), timestamp,
                    LiveAccessResult.sign(host, secretKey, timestamp).toLowerCase());
        } catch (Exception e) {
            L.e(TAG, e.toString());
            response = null;
        }

        // code -3 is not treated as a signature failure
        if (response != null && !response.success && response.code != -3) {
            String sig = "Sorry " + response.message + ", code = " + response.code + ", please contact us AE AM.";
            // Posted to eventHandler so the error reaches listeners on the event thread; arg1
            // carries the error as an int that int2Enum turns back into the enum.
            eventHandler.obtainMessage(EventHandler.MSG_STREAM_ERROR, UStreamStateListener.Error.SIGNATRUE_FAILED.details(sig).enum2Int(), 0, "").sendToTarget();
            return false;
        }
        // Set before the state check, so the intent stays true even when the start below is
        // ignored.
        recording = true;
        StreamPublisher publisher = streamingController;
        synchronized (publisher.lock) {
            publisher.videoEnabled = true;
            publisher.audioEnabled = true;
            // Only the previewed state can start a stream; otherwise the start is logged and
            // skipped, but the method still returns true.
            if (publisher.state != StreamPublisher.STATE_PREVIEWED) {
                L.w(StreamPublisher.logTag, "stream start failed & not in previewed state ignore & current state = " + publisher.getStateName());
            } else {
                publisher.options.streamUrl = publisher.streamingProfile.getStreamUrl();
                // The state moves to recording before the components start, so isRecording already
                // reports true while they start up.
                publisher.setState(StreamPublisher.STATE_RECORDING);
                publisher.options.rtmpUrl = url;
                publisher.notifyState(UStreamStateListener.State.CONNECTING.details("start connecting stream server."), null);
                // Video and audio both write into the shared frameSink; the RTMP publisher starts
                // only if both succeed.
                boolean videoStarted = publisher.videoController.startStreaming(publisher.frameSink);
                boolean audioStarted = publisher.audioPublisher.startStreaming(publisher.frameSink);
                if (audioStarted && videoStarted) {
                    publisher.rtmpPublisher.start(publisher.options.streamUrl, publisher.options.rtmpUrl);
                } else {
                    // On a partial failure the component that did start is stopped, the state
                    // returns to previewed and one IOERROR is reported for each component that
                    // failed, so a double failure gives two errors.
                    if (videoStarted) {
                        publisher.videoController.stopStreaming();
                    }
                    if (audioStarted) {
                        publisher.audioPublisher.stopStreaming();
                    }
                    if (!audioStarted) {
                        publisher.setState(StreamPublisher.STATE_PREVIEWED);
                        publisher.notifyError(UStreamStateListener.Error.IOERROR.details("start audio error."), null);
                    }
                    if (!videoStarted) {
                        publisher.setState(StreamPublisher.STATE_PREVIEWED);
                        publisher.notifyError(UStreamStateListener.Error.IOERROR.details("start video error."), null);
                    }
                }
            }
        }
        // True whenever the access check did not reject the start, even if the start was skipped
        // or a component failed.
        return true;
    }

    /**
     * Posted to the worker thread when the stream connects. It builds one report from the profile
     * URL, app and device details, and a fresh id (md5 of a random UUID plus the current millis),
     * then sends it; any exception is logged and dropped.
     */
    final class ReportTask implements Runnable {

        @Override
        public void run() {
            try {
                ReportInfo report = new ReportInfo();
                String utime = ((System.currentTimeMillis() / 1000) + "");
                // The domain comes from parseDomain and falls back to "unknown" if the URL does
                // not match.
                report.publishDomain = parseDomain(profile.getStreamUrl());
                report.outputUrl = profile.getStreamUrl();
                report.appName = Utils.getPackageName(UStreamingContext.appContext);
                report.uuid = Utils.md5(UUID.randomUUID().toString() + System.currentTimeMillis());
                report.sdkVersion = getVersion();
                report.udid = Utils.deviceID(UStreamingContext.appContext);
                report.env = Utils.getEnv();
                report.type = 2;
                report.timestamp = utime;
                report.protocol = 1;
                report.reportType = 2;
                report.info = null;
                report.callback = 101;
                report.expireAt = null;
                report.requestId = null;
                report.timeToGetPublishProfile = 0;
                report.timeToVideoReady = 0;
                ReportClient.getInstance(UStreamingContext.appContext);
                ReportClient.report(report);
            } catch (Exception e) {
                L.d(TAG, e.toString());
            }
        }
    }

    /**
     * Returns regex group 1, the host without any port, or "unknown" for an empty, non-matching or
     * failing URL.
     */
    private static String parseDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "unknown";
        }
        try {
            Matcher matcher = RTMP_PATTERN.matcher(url);
            if (matcher.matches()) {
                return matcher.group(1);
            } else {
                return "unknown";
            }
        } catch (Exception e) {
            L.d(TAG, "parse rtmp url domain failed.");
        }
        return "unknown";
    }

    /**
     * Runs on the constructing thread's looper and handles network changes, the debounced start
     * request and errors posted from the worker thread.
     */
    private final class EventHandler extends Handler {

        static final int MSG_NETWORK_STATE_CHANGE = 0;

        static final int MSG_START_STREAMING = 1;

        static final int MSG_STREAM_ERROR = 2;

        public EventHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case MSG_NETWORK_STATE_CHANGE: {
                    UNetworkListener.State state = UNetworkListener.State.int2Enum(msg.arg1);
                    switch (state) {
                        case DISCONNECT:
                            L.d(TAG, "network disconnect");
                            // stopRecording clears the intent flag, so it is saved and put back
                            // here; that way RECONNECT restarts only a stream that was meant to
                            // run. The restart happens 5 seconds later.
                            boolean wasRecording = recording;
                            stopRecording();
                            recording = wasRecording;
                            break;
                        case RECONNECT:
                            L.d(TAG, "network reconnect");
                            if (recording) {
                                restart();
                            }
                            break;
                    }
                    // The app's network listener is called after the internal stop or restart,
                    // with the message's obj passed through.
                    if (networkListener != null) {
                        networkListener.onNetworkStateChanged(state, obj);
                    }
                    break;
                }
                case MSG_START_STREAMING: {
                    final EasyStreamingImpl self = EasyStreamingImpl.this;
                    // Skips the request if a stream is already running, so repeated start requests
                    // do not start the stream twice.
                    if (self.isRecording()) {
                        break;
                    }

                    if (self.profile == null) {
                        throw new IllegalArgumentException("UStreamingProfile is null.");
                    }

                    if (UStreamingContext.appContext == null) {
                        throw new IllegalArgumentException("UStreamingContext.appcontext is null.");
                    }

                    boolean networkCheckResult = true;
                    // When there is no network the request is dropped with no error reported; a
                    // later RECONNECT can start it again if recording is set.
                    if (!Utils.isNetworkConnected(UStreamingContext.appContext)) {
                        networkCheckResult = false;
                    }

                    if (!networkCheckResult) {
                        break;
                    }
                    final String url = self.profile.getStreamUrl();
                    if (TextUtils.isEmpty(url)) {
                        if (self.internalStateListener != null) {
                            self.internalStateListener.onStreamError(UStreamStateListener.Error.INVALID_STREAMING_URL.details("Invalid RTMP URL. Must be in format: rtmp://host[:port]/application[/streamId] or rtmp://ip[:port]/application[/streamId]?host=xxx.xx.xx"), "");
                        }
                        break;
                    }
                    Matcher matcher = RTMP_PATTERN.matcher(url);
                    if (matcher.matches()) {
                        String host = matcher.group(1);
                        String ip = "";
                        // For an IP host the real host name has to come from a host= query pair.
                        // Every pair that contains "host" has "host=" removed, and the last such
                        // pair wins. Without a '?', indexOf gives -1 and the whole URL is split.
                        if (Utils.isIP(host)) {
                            String query = url.substring(url.indexOf('?') + 1);
                            String[] groups = query.split("\\&");
                            for (String value : groups) {
                                if (value.contains("host")) {
                                    ip = value.replace("host" + "=", "");
                                }
                            }
                            if (TextUtils.isEmpty(ip)) {
                                if (self.internalStateListener != null) {
                                    self.internalStateListener.onStreamError(UStreamStateListener.Error.INVALID_STREAMING_URL.details("Invalid RTMP URL. Must be in format: rtmp://host[:port]/application[/streamId] or rtmp://ip[:port]/application[/streamId]?host=xxx.xx.xx"), "");
                                }
                                break;
                            } else {
                                host = ip;
                            }
                        }

                        // After the substitution the host must be a name; a URL with an IP and no
                        // usable host= value is rejected as invalid.
                        if (Utils.isIP(host)) {
                            if (self.internalStateListener != null) {
                                self.internalStateListener.onStreamError(UStreamStateListener.Error.INVALID_STREAMING_URL.details("Invalid RTMP URL. Must be in format: rtmp://host[:port]/application[/streamId] or rtmp://ip[:port]/application[/streamId]?host=xxx.xx.xx"), "");
                            }
                            break;
                        }
                        String portStr = matcher.group(3);
                        int port = portStr != null?Integer.parseInt(portStr):1935;
                        String application = matcher.group(4);
                        String streamKey = matcher.group(6);
                        // Only host, port and application go into this URL. The stream key and the
                        // query are left out, and the publisher reads the full stream URL from the
                        // profile separately.
                        final String rtmpUrl = "rtmp://" + host + ":" + port + "/" + application;
                        // Checked again right before posting, so a stream that started in the
                        // meantime is not started a second time.
                        if (!self.isRecording()) {
                            self.workHandler.post(self.new PublishTask(host, rtmpUrl));
                        }
                    } else if (self.internalStateListener != null) {
                        self.internalStateListener.onStreamError(UStreamStateListener.Error.INVALID_STREAMING_URL.details("Invalid RTMP URL. Must be in format: rtmp://host[:port]/application[/streamId] or rtmp://ip[:port]/application[/streamId]?host=xxx.xx.xx"), "");
                    }
                    break;
                }
                case MSG_STREAM_ERROR: {
                    // Carries errors posted by startPublish; the forwarder stops the stream and
                    // the session before the app sees the error.
                    UStreamStateListener.Error error = UStreamStateListener.Error.int2Enum(msg.arg1);
                    if (internalStateListener != null) {
                        internalStateListener.onStreamError(error, obj);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Carries the resolved host and rebuilt RTMP URL to the worker thread; the boolean result of
     * startPublish is not used here.
     */
    private final class PublishTask implements Runnable {

        String host;

        String url;

        public PublishTask(String host, String url) {
            this.host = host;
            this.url = url;
        }
        @Override
        public final void run() {
            startPublish(host, url);
        }
    }
}
