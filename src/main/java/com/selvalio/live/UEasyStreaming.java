/*
 * Turns a camera recorder into a live-publishing controller. The constructor picks the encoder and
 * starts a background worker thread. setAspectWithStreamingProfile builds the output options and
 * the preview view, then prepares the camera. startRecording hands the publish request to the
 * worker, which signs an access request, starts the encoder and sends a report. A StreamingState
 * field gates each public call, so the expected order is construct, setAspectWithStreamingProfile,
 * startRecording, stopRecording, release; events from the encoder's native, prepared and error
 * listeners and the worker's periodic bitrate and duration messages all reach the app listener
 * through notifyStateChanged, while syncMobileConfig separately refreshes the cached per-device
 * settings that prepareAVOptions reads.
 */
package com.selvalio.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvalio.common.annotations.AccessedByNative;
import com.selvalio.common.logger.L;
import com.selvalio.common.util.DeviceUtils;
import com.selvalio.common.util.Md5;
import com.selvalio.common.util.SystemUtil;
import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.NativeCallback;
import com.selvalio.live.internal.camera.CameraRecorder;
import com.selvalio.live.internal.camera.CameraRecorderFilter;
import com.selvalio.live.internal.config.DeviceAdapter;
import com.selvalio.live.internal.config.LiveAccess;
import com.selvalio.live.internal.config.ReportClient;
import com.selvalio.live.internal.model.CloudConfig;
import com.selvalio.live.internal.model.LiveAccessResult;
import com.selvalio.live.internal.model.ReportInfo;
import com.selvalio.live.widget.UAspectFrameLayout;
import com.selvalio.live.widget.UCameraPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Easy Streaming SDK 入口类
 */
public final class UEasyStreaming {

    public static final String TAG = "UEasyStreaming";

    /** 没有任何滤镜 */
    public static final int FILTER_NONE = 0;
    /** 美颜 */
    public static final int FILTER_BEAUTIFY = 0x10;
    /** 美白 */
    public static final int FILTER_BEAUTIFY_WHITE = FILTER_BEAUTIFY;
    /** 美颜（高性能） */
    public static final int FILTER_BEAUTIFY_HIGH_PERFORMANCE = FILTER_BEAUTIFY + 1;
    /** 使用编码方式 */
    private UEncodingType encodingType = UEncodingType.MEDIA_X264;

    /**
     * Chosen once in the constructor from the encoding type and set to null by release, after
     * which the public calls that test it become no-ops or return false.
     */
    private CameraRecorder encoder;
    private Context context;
    /**
     * Runs on workThread and carries publish, pause and periodic report messages, so the access
     * request and encoder start stay off the caller's thread.
     */
    private Handler workHandler;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that ran the constructor; every listener callback is posted there.
     */
    private Handler uiHandler;
    /**
     * Holds the preview view added in setAspectWithStreamingProfile; its aspect ratio is changed
     * again when the camera reports an unsupported preview size.
     */
    UAspectFrameLayout aspectFrameLayout;

    // 记录主播自定义的编码选项
    private AVOptions avOptions;
    /**
     * Source of the anchor's values; prepareAVOptions rereads bitrates and output size from it, so
     * cloud scaling starts from these numbers on each call.
     */
    private UStreamingProfile streamingProfile;
    /**
     * Never reassigned here, so every URL built uses the RTMP prefix and reports carry its type,
     * 1.
     */
    private StreamProtocol streamProtocol = StreamProtocol.RTMP;
    private HandlerThread workThread;
    /**
     * Last non-none filter chosen; toggleFilter restores it. It starts as the high-performance
     * beauty filter, 0x11.
     */
    private int defaultFilter = FILTER_BEAUTIFY_HIGH_PERFORMANCE;
    private int currentFilter = FILTER_NONE;

    static {
        L.setLogLevel(L.ERROR);
    }

    /**
     * Time of the last overflow notice passed on; starting at 0 means the first overflow always
     * clears the 5-second check.
     */
    private long lastOverflowTime = 0;
    /**
     * Device traffic totals at the last bitrate sample; stopRecording sets them back to zero.
     */
    private long lastTxBytes = 0;
    private long lastRxBytes = 0;
    /**
     * Counts overflow notices that passed the throttle; read by getNetworkUnstableStats and
     * cleared by stopRecording.
     */
    private long unstableCount = 0;

    /**
     * Gates for the self-rescheduling report messages: stopRecording or a muxer error clears them
     * so each loop ends at its next run, and muxer success sets them again.
     */
    private boolean bitrateReportEnabled = true;
    private boolean durationReportEnabled = true;
    /**
     * Set on the worker when the encoder starts; the duration report subtracts it from the current
     * time.
     */
    private long startTime = 0;
    /**
     * Static, so shared by all instances; set by initStreaming and used as the member key when the
     * publish request is signed.
     */
    private static String streamingKey;

    /**
     * Defaults to x264 encoding, which has no API-level requirement here.
     */
    public UEasyStreaming(@NonNull Context context) {
        this(context, UEncodingType.MEDIA_X264);
    }

    public UEasyStreaming(@NonNull Context context, @NonNull UEncodingType encodingType) {
        this.context = context;
        // init AVOptions
        avOptions = AVOptions.createDefaultAVOptions();

        // MediaCodec encoding needs API 18; the check runs before the worker thread or encoder
        // exists, so a failed construction leaves no thread running.
        if (!DeviceUtils.hasJellyBeanMr2() && encodingType == UEncodingType.MEDIA_CODEC) {
            L.e(TAG, "MediaCodec only support after JellyBeanMr2 Android API 18+");
            throw new IllegalStateException("MediaCodec only support after JellyBeanMr2 Android API 18+");
        }

        this.encodingType = encodingType;
        // videoMediacodecType mirrors the choice, 0 for x264 and 1 for MediaCodec;
        // prepareAVOptions branches on it for rotation and cloud sizes.
        switch (encodingType) {
            case MEDIA_X264:
                avOptions.videoMediacodecType = 0;
                encoder = new CameraRecorder(this.context);
                break;
            case MEDIA_CODEC:
                avOptions.videoMediacodecType = 1;
                encoder = new CameraRecorderFilter(this.context);
                break;
            default:
                break;
        }

        // 开启后台线程
        workThread = new HandlerThread("UEasyStreaming-WorkHandler");
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        workThread.start();
        workHandler = new WorkHandler(workThread.getLooper());
        uiHandler = new UiHandler();

        // Native events from the encoder arrive through this listener, which updates the recording
        // flags and starts the report loops.
        encoder.setNotifyListener(new MediaExterNotifyListener());

        // 将音频设为通话模式
        setAudioMode(AudioManager.MODE_IN_CALL);
    }

    /**
     * @param mode helper function, please use AudioManager#MODE_XXX
     * @see AudioManager#MODE_INVALID
     * @see AudioManager#MODE_NORMAL
     * @see AudioManager#MODE_RINGTONE
     * @see AudioManager#MODE_IN_CALL
     * @see AudioManager#MODE_IN_COMMUNICATION
     */
    private void setAudioMode(int mode) {
        // Changes the device-wide audio mode; the constructor sets in-call mode and release sets
        // MODE_NORMAL back.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(mode);
    }

    /**
     * Read at each notification; events fired while it is null are dropped, not queued.
     */
    UStreamingStateListener stateListener;

    public final void setStreamingStateListener(UStreamingStateListener listener) {
        stateListener = listener;
    }

    /**
     * The null check runs on the calling thread, and the callback runs later on uiHandler's
     * thread, so worker and native threads never call the listener directly. extra1 and extra2 are
     * used only for the preview-size case.
     */
    private void notifyStateChanged(final int type, final Object extra, final int extra1, final int extra2) {
        if (stateListener != null) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // For an unsupported preview size, extra1 and extra2 carry the new width and
                    // height, and the layout ratio becomes height over width before the listener
                    // hears of it; 1280 by 720 gives 720 / 1280 = 0.5625.
                    if (type == State.MEDIA_ERROR_CAMERA_PREVIEW_SIZE_UNSUPPORT &&
                            aspectFrameLayout != null) {
                        L.d(TAG, "onSurfaceChanged receive width and height change = " + extra1 + "x" + extra2);
                        aspectFrameLayout.setAspectRatio(extra2 / (float) extra1);
                    }
                    stateListener.onStateChanged(type, extra);
                }
            });
        }
    }

    /** 流状态机 */
    enum StreamingState {
        /**
         * Most public methods compare against this and ignore calls made in the wrong state. Setup
         * walks UNINITIALIZED to PREPARED, startRecording moves to RECORDING, stop goes through
         * STOPPING to STOPPED, and release through RELEASING to RELEASED.
         */
        UNINITIALIZED, INITIALIZING, INITIALIZED, PREPARING, PREPARED, RECORDING, STOPPING, STOPPED, RELEASING, RELEASED
    }

    enum StreamProtocol {
        /**
         * type is the number sent in reports; name becomes the URL scheme.
         */
        RTMP(1, "rtmp"), RTSP(2, "rtsp");

        int type;
        String name;

        StreamProtocol(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /** 获取携带前缀的协议名 */
        public final String fullName() {
            return name + "://";
        }

        /** 获取协议数字标识 */
        public final int getType() {
            return type;
        }
    }

    /**
     * Written from the caller thread and the worker; only the startRecording transition and the
     * worker's failure rollback hold stateLock.
     */
    private StreamingState state = StreamingState.UNINITIALIZED;
    /**
     * True from startRecording until a stop or a muxer error; the worker checks it before starting
     * the encoder, so a stop that arrives during the access request cancels the start.
     */
    private boolean recording;
    private final Object stateLock = new Object();

    /**
     * 设置推流参数
     *
     * @param ratioLayout aspect frame layout
     * @param streamingProfile streaming profile
     */
    public final void setAspectWithStreamingProfile(@NonNull UAspectFrameLayout ratioLayout, @NonNull UStreamingProfile streamingProfile) {

        // If any check below throws, the state stays INITIALIZING and start is never reached, so
        // every gated call is ignored until a later call succeeds.
        state = StreamingState.INITIALIZING;

        this.streamingProfile = streamingProfile;

        // 设置摄像头画面采集大小，单位像素（px）
        avOptions.videoCaptureWidth = this.streamingProfile.getVideoCaptureWidth();
        avOptions.videoCaptureHeight = this.streamingProfile.getVideoCaptureHeight();

        avOptions.videoOutputWidth = this.streamingProfile.getVideoOutputWidth();
        avOptions.videoOutputHeight = this.streamingProfile.getVideoOutputHeight();

        avOptions.videoBitRate = this.streamingProfile.getVideoEncodingBitrate();
        avOptions.videoFramerate = this.streamingProfile.getFps();

        avOptions.audioNumChannels = this.streamingProfile.getAudioNumChannels();
        avOptions.audioSampleRate = this.streamingProfile.getAudioSampleRate();
        avOptions.audioBitRate = this.streamingProfile.getAudioEncodingBitrate();

        // Orientation is copied before validation, so an unsupported value is rejected below after
        // avOptions has already been partly filled.
        avOptions.videoCaptureOrientation = this.streamingProfile.getVideoCaptureOrientation();

        L.d(TAG, avOptions.toString());

        // 推流地址
        String domain = "", port = "";
        String outputUrl = "";

        // 基本参数合法性验证
        if (this.streamingProfile.getStream() == null) {
            throw new IllegalArgumentException("sorry, publish domain is null, please new UStreamingProfile.Stream(domain, id) to init.");
        }

        // Both the domain and the stream id must be non-empty; either being null or empty throws
        // before any view is touched.
        String publishDomain = this.streamingProfile.getStream().getPublishDomain();

        if (TextUtils.isEmpty(publishDomain)) {
            throw new IllegalArgumentException("sorry, publish domain is null, please new UStreamingProfile.Stream(domain, id) to init.");
        }

        String streamId = this.streamingProfile.getStream().getStreamId();

        if (TextUtils.isEmpty(streamId)) {
            throw new IllegalArgumentException("sorry, publish domain is null, please new UStreamingProfile.Stream(domain, id) to init.");
        }

        if (avOptions.videoCaptureOrientation != UStreamingProfile.ORIENTATION_LANDSCAPE &&
                avOptions.videoCaptureOrientation != UStreamingProfile.ORIENTATION_PORTRAIT) {
            throw new IllegalArgumentException("sorry, screen recording orientation just support UStreamingProfile.ORIENTATION_PORTRAIT or UStreamingProfile.ORIENTATION_LANDSCAPE");
        }

        // 输出流合成
        boolean customizedPort = false;
        // A colon splits host from port, and only the first two parts are used; name:1935 gives
        // domain name and port 1935. A trailing colon splits into one part, leaving both strings
        // empty while customizedPort is still true.
        if (publishDomain.contains(":")) {
            String[] temp = publishDomain.split(":");
            if (temp.length >= 2) {
                port = temp[1];
                domain = temp[0];
            }
            customizedPort = true;

        } else {
            domain = publishDomain;
        }

        avOptions.domain = domain;
        avOptions.port = port;

        // Domain name, port 1935 and stream id app/s1 give the prefix, then name:1935, a slash and
        // app/s1 joined; without a colon the port part is left out.
        outputUrl = streamProtocol.fullName() +
                (customizedPort ? domain + ":" + port : domain) + "/" + streamId;

        avOptions.outputUrl = outputUrl;

        // Must run after avOptions holds the profile values, because it may replace sizes,
        // rotations and bitrates and reads the profile for rtmpTcUrl; setOptions then hands the
        // final set to the encoder.
        prepareAVOptions();

        this.encoder.setOptions(avOptions);
        aspectFrameLayout = ratioLayout;
        // Clears any preview from an earlier call so only one surface stays attached.
        aspectFrameLayout.removeAllViews();

        // Portrait uses height over width and landscape width over height, using the capture size
        // as prepareAVOptions left it; 640 by 480 gives 0.75 in portrait and about 1.333 in
        // landscape.
        if (avOptions.videoCaptureOrientation == UStreamingProfile.ORIENTATION_PORTRAIT) {
            aspectFrameLayout.setAspectRatio(((float) avOptions.videoCaptureHeight) / ((float) avOptions.videoCaptureWidth));
        } else if (avOptions.videoCaptureOrientation == UStreamingProfile.ORIENTATION_LANDSCAPE) {
            aspectFrameLayout.setAspectRatio(((float) avOptions.videoCaptureWidth) / ((float) avOptions.videoCaptureHeight));
        }

        // Both views are built on each call but only one is added: UCameraPreview for MediaCodec,
        // a plain SurfaceView for x264.
        UCameraPreview preview = new UCameraPreview(context);
        SurfaceView surfaceView = new SurfaceView(context);

        final FrameLayout.LayoutParams lay =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lay.gravity = Gravity.CENTER;

        if (encodingType == UEncodingType.MEDIA_CODEC) {
            aspectFrameLayout.addView(preview);
            this.encoder.setPreview(preview);
            // The preview copies the layout's z-order flags so it stacks the same way the layout
            // was configured.
            preview.setZOrderOnTop(aspectFrameLayout.isZOrderOnTop());
            preview.setZOrderMediaOverlay(aspectFrameLayout.isZOrderMediaOverlay());
        } else {
            aspectFrameLayout.addView(surfaceView);
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder != null) {
                // The x264 encoder receives the surface's create, change and destroy events as the
                // holder's callback.
                holder.addCallback(this.encoder);
                // Honeycomb 之前需手动指定 push buffers 类型
                if (!DeviceUtils.hasHoneycomb()) {
                    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
            }
            surfaceView.setZOrderOnTop(aspectFrameLayout.isZOrderOnTop());
            surfaceView.setZOrderMediaOverlay(aspectFrameLayout.isZOrderMediaOverlay());
        }

        // start acts only in INITIALIZED, so this assignment is what lets the prepare below run.
        state = StreamingState.INITIALIZED;

        // A failure in prepare is reported to the listener instead of thrown, and the state is put
        // back to INITIALIZED so another call to this method can retry.
        try {
            start();
        } catch (Exception e) {
            L.e(TAG, e.toString());
            state = StreamingState.INITIALIZED;
            notifyStateChanged(State.MEDIA_ERROR_UNKOWN, "start preview unkown error " + e.toString(), 0, 0);
        }
    }

    /**
     * Derives the final options from the profile, the screen shape and the cached cloud config for
     * the current camera. It runs during setup and again on each camera switch; for MediaCodec
     * each call resets the output size before the portrait swap, and cloud bitrate scaling always
     * starts from the profile, so repeated calls don't compound.
     */
    private void prepareAVOptions() {

        // x264 rotates frames by these angles: back 90 and front 270 in portrait, none in
        // landscape; an enabled cloud config may override them below.
        if (avOptions.videoMediacodecType == 0) {
            if (avOptions.videoCaptureOrientation == UStreamingProfile.ORIENTATION_PORTRAIT) {
                avOptions.backCameraRotateAngle = 90;
                avOptions.faceCameraRotateAngle = 270;
            } else {
                avOptions.backCameraRotateAngle = 0;
                avOptions.faceCameraRotateAngle = 0;
            }
        }

        if (encodingType == UEncodingType.MEDIA_CODEC) {
            // Only exact 3:4 or 9:16 screen ratios pick fixed sizes, since Float.compare must
            // return 0. A 1080 by 1920 screen gives 0.5625, so capture 1280 by 720 and output 640
            // by 368; other ratios keep the current capture size and the profile's output size.
            float screenRatio = DeviceUtils.getScreenWidth(context) / (float) DeviceUtils.getScreenHeight(context);
            if (Float.compare(0.75F, screenRatio) == 0) {
                L.d(TAG, "Size screen ratio: 3/4");
                avOptions.videoCaptureWidth = 640;
                avOptions.videoCaptureHeight = 480;
                avOptions.videoOutputWidth = 640;
                avOptions.videoOutputHeight = 480;
            } else if (Float.compare(0.5625F, screenRatio) == 0) {
                L.d(TAG, "Size screen ratio: " + "9/16");
                avOptions.videoCaptureWidth = 1280;
                avOptions.videoCaptureHeight = 720;
                avOptions.videoOutputWidth = 640;
                avOptions.videoOutputHeight = 368;
            } else {
                L.d(TAG, "Size screen ratio: " + screenRatio);
                avOptions.videoOutputWidth = this.streamingProfile.getVideoOutputWidth();
                avOptions.videoOutputHeight = this.streamingProfile.getVideoOutputHeight();
            }
        }

        // The instance is fetched before the static lookup, and its return value is not used.
        DeviceAdapter.getInstance(context);
        // The lookup is keyed by encoding type, current camera id and orientation, so a camera
        // switch can pick up different settings.
        CloudConfig cloudConfig = DeviceAdapter.getCachedConfig(encodingType, avOptions.cameraId, avOptions.videoCaptureOrientation);

        // retCode 为 0 代表获取到正确数据，再根据返回的开关判断是否应用；没有 cloudConfig 时以主播设置为准。
        if (cloudConfig != null && cloudConfig.retCode == 0 && cloudConfig.options != null) {
            // When enabled, sizes are overridden only for MediaCodec and only by positive values,
            // while both rotation angles are copied as given, zero included.
            if (cloudConfig.enabled == 1) {
                if (avOptions.videoMediacodecType == 1) {
                    if (cloudConfig.options.videoCaptureWidth > 0) {
                        avOptions.videoCaptureWidth = cloudConfig.options.videoCaptureWidth;
                    }

                    if (cloudConfig.options.videoCaptureHeight > 0) {
                        avOptions.videoCaptureHeight = cloudConfig.options.videoCaptureHeight;
                    }

                    if (cloudConfig.options.videoOutputWidth > 0) {
                        avOptions.videoOutputWidth = cloudConfig.options.videoOutputWidth;
                    }
                    if (cloudConfig.options.videoOutputHeight > 0) {
                        avOptions.videoOutputHeight = cloudConfig.options.videoOutputHeight;
                    }
                }

                avOptions.faceCameraRotateAngle = cloudConfig.options.faceCameraRotateAngle;
                avOptions.backCameraRotateAngle = cloudConfig.options.backCameraRotateAngle;

                if (cloudConfig.options.videoBitRate > 0) {
                    // The cloud value is a percentage of the profile's bitrate: 800000 with 80
                    // gives 800000 * 80 / 100 = 640000. Reading the profile instead of avOptions
                    // keeps a second call from shrinking it again.
                    avOptions.videoBitRate = (int) (this.streamingProfile.getVideoEncodingBitrate() * cloudConfig.options.videoBitRate / 100f);
                }
                if (cloudConfig.options.audioBitRate > 0) {
                    avOptions.audioBitRate = (int) (this.streamingProfile.getAudioEncodingBitrate() * cloudConfig.options.audioBitRate / 100f);
                }

                L.d(TAG, "cloud adapter before: " + cloudConfig.options.toString());
                L.d(TAG, "cloud adapter after: " + avOptions.toString());
            } else if (cloudConfig != null && cloudConfig.enabled == 0) {
                L.d(TAG, "cloud adapter:" + DeviceUtils.getDeviceModel() + " not open:" + cloudConfig.options.toString());
                L.d(TAG, "cloud adapter:" + DeviceUtils.getDeviceModel() + " not open");
            }
        } else if (cloudConfig != null && cloudConfig.retCode != 0) {
            L.e(TAG, DeviceUtils.getDeviceModel() + "cloud adapter error:" + cloudConfig.retCode);
        }

        if (encodingType == UEncodingType.MEDIA_X264) {
            // The tcUrl keeps the full publish domain, port included, but only the stream id's
            // first path segment: stream id app/s1 under name:1935 yields the prefix, name:1935, a
            // slash and app.
            avOptions.rtmpTcUrl = streamProtocol.fullName() + this.streamingProfile.getStream().getPublishDomain() + '/' + this.streamingProfile.getStream().getStreamId().split("/")[0];
        }

        // For portrait MediaCodec the output width and height trade places, so 640 by 368 becomes
        // 368 by 640.
        if (avOptions.videoCaptureOrientation == UStreamingProfile.ORIENTATION_PORTRAIT &&
                encodingType == UEncodingType.MEDIA_CODEC) {
            int width = avOptions.videoOutputWidth;
            avOptions.videoOutputWidth = avOptions.videoOutputHeight;
            avOptions.videoOutputHeight = width;
        }
    }

    /**
     * Listeners are attached before prepare so its preview-ready and error callbacks reach
     * notifyStateChanged. PREPARED is set as soon as prepare returns; an exception leaves
     * PREPARING for the caller to reset.
     */
    private void start() {
        if (encoder != null) {
            if (state == StreamingState.INITIALIZED) {
                state = StreamingState.PREPARING;
                encoder.setPreparedListener(new MediaRecorderListener());
                encoder.setErrorListener(new MeidaRecorderErrorListener());
                encoder.prepare();

                state = StreamingState.PREPARED;
            } else {
                L.d(TAG, "start preview in invalid state. Ignoring current state:" + state.name());
            }
        }
    }

    /**
     * 开始录屏并推流
     *
     * @see #stopRecording()
     */
    public final void startRecording() {
        L.d(TAG, "stopRecording mCurrent:" + state);

        // Only PREPARED allows a start; after stopRecording leaves STOPPED, a new start needs
        // setAspectWithStreamingProfile again to bring the state back to PREPARED.
        if (state == StreamingState.PREPARED) {
            // 先变更状态，推流请求交由后台线程处理
            synchronized (stateLock) {
                // State and flag change together under stateLock so the worker's isRecording check
                // sees a consistent pair.
                state = StreamingState.RECORDING;
                recording = true;
            }

            // 初始化监控变量
            lastTxBytes = TrafficStats.getTotalTxBytes();
            lastRxBytes = TrafficStats.getTotalRxBytes();
            Message message = Message.obtain();
            message.what = WorkHandler.MSG_PUBLISH;
            // Removing a pending publish first means repeated calls queue at most one request.
            workHandler.removeMessages(message.what);
            workHandler.sendMessage(message);
        } else {
            L.e(TAG, "startRecording called in invalid state. Ignoring current state:" + state.name());
        }
    }

    /**
     * 停止推流录屏
     *
     * @see #startRecording()
     */
    public final void stopRecording() {

        L.d(TAG, "stopRecording mCurrent:" + state);

        // Only RECORDING stops. Clearing recording here also makes a publish still waiting on the
        // worker return without starting the encoder.
        if (state == StreamingState.RECORDING) {
            state = StreamingState.STOPPING;

            if (encoder != null) {
                encoder.stopRecording();
            }
            recording = false;

            lastTxBytes = 0;
            lastRxBytes = 0;
            unstableCount = 0;

            // Clearing these flags ends the bitrate and duration loops at their next run; their
            // pending messages are not removed.
            bitrateReportEnabled = false;
            durationReportEnabled = false;
            startTime = 0;

            state = StreamingState.STOPPED;

        } else {
            L.e(TAG, "stopRecording called in invalid state. Ignoring current state:" + state);
        }
    }

    /**
     * Init MemberKey
     * @param memberKey member key used to sign publish requests
     */
    public static void initStreaming(String memberKey) {
        // Applies to every instance; it must be set before the worker signs a publish request,
        // which reads it at that moment.
        streamingKey = memberKey;
    }

    /**
     * 获取当前网络码率
     */
    public final long getNetworkBitrate() {
        // Sums device-wide sent and received bytes since the previous sample, halves the sum and
        // moves the baseline forward, so each call consumes its interval. 3000 sent plus 1000
        // received gives 2000; with only the 2-second report calling it, that approximates bytes
        // per second. Public callers share the baseline and shorten the report's interval.
        if (state == StreamingState.RECORDING) {
            long current = TrafficStats.getTotalTxBytes() - lastTxBytes + TrafficStats.getTotalRxBytes() - lastRxBytes;
            lastTxBytes = TrafficStats.getTotalTxBytes();
            lastRxBytes = TrafficStats.getTotalRxBytes();
            return current / 2;
        } else {
            return 0;
        }
    }

    /**
     * 自动对焦
     *
     * @param autoFocusCallback auto focus callback
     * @return true if can invoke auto-focus
     */
    public final boolean autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
        // Allowed only while prepared or recording; false covers both the wrong state and a
        // released encoder.
        if (!(state == StreamingState.PREPARED || state == StreamingState.RECORDING)) {
            L.e(TAG, "autoFocus called in invalid state. Ignoring current state:" + state.name());
            return false;
        }

        return encoder != null && encoder.autoFocus(autoFocusCallback);
    }

    /**
     * 支持多个对焦区域对焦
     *
     * @param autoFocusCallback auto focus callback
     * @param focusPoints the focus point area
     * @return true if can invoke auto-focus
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final boolean manualFocus(Camera.AutoFocusCallback autoFocusCallback, List focusPoints) {
        if (!(state == StreamingState.PREPARED || state == StreamingState.RECORDING)) {
            L.e(TAG, "manualFocus called in invalid state. Ignoring current state:" + state.name());
            return false;
        }
        // The focus areas are passed to the encoder as given; the result is false when no encoder
        // exists.
        return encoder != null && encoder.autoFocusWithAreas(autoFocusCallback, focusPoints);
    }

    /**
     * 翻转摄像头
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void switchCamera() {
        if (state == StreamingState.PREPARED || state == StreamingState.RECORDING) {
            if (encoder != null) {
                // Flips to whichever facing is not in use, through the overload below so the
                // options get rebuilt.
                if (encoder.isFrontFacing()) {
                    switchCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }

        } else {
            L.e(TAG, "switchCamera called in invalid state. Ignoring current state:" + state.name());
        }
    }

    /**
     * 翻转摄像头
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void switchCamera(int cameraFacing) {
        if (state == StreamingState.PREPARED || state == StreamingState.RECORDING) {

            if (encoder != null) {
                // The encoder returns the camera id it opened; when that id matches a facing
                // constant, the options are rebuilt so a cloud config for this camera and its
                // rotation angle take effect.
                avOptions.cameraId = encoder.switchCamera(cameraFacing);

                if (avOptions.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {

                    prepareAVOptions();
                    encoder.setOptions(avOptions);

                    // Back uses backCameraRotateAngle and front faceCameraRotateAngle, both just
                    // set by prepareAVOptions.
                    setCameraRotation(avOptions.backCameraRotateAngle);
                } else if (avOptions.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    prepareAVOptions();
                    encoder.setOptions(avOptions);

                    setCameraRotation(avOptions.faceCameraRotateAngle);
                }
            }
        } else {
            L.e(TAG, "switchCamera called in invalid state. Ignoring current state:" + state.name());
        }
    }

    /**
     * 打开或者关闭闪光灯
     *
     * @return true if can invoke success
     */
    public final boolean toggleFlashMode() {
        if (state == StreamingState.PREPARED || state == StreamingState.RECORDING) {
            // Returns the encoder's result, or false when no encoder exists.
            return encoder != null && encoder.toggleFlash();
        } else {
            L.e(TAG, "toggleFlashMode called in invalid state. Ignoring current state:" + state.name());
            return false;
        }
    }

    private void setCameraRotation(int rotation) {
        if (encoder != null) {
            encoder.notifyRotationChanged(rotation);
        }
    }

    /**
     * 释放资源
     */
    public final void release() {

        // Repeat calls return early. Quitting the worker's looper discards its queued messages, so
        // pending publish or report messages never run; the encoder is then released and its
        // preview views removed.
        if (state == StreamingState.RELEASED) {
            L.w(TAG, "release called in invalid state. Ignoring current state:" + state.name());
            return;
        }

        state = StreamingState.RELEASING;

        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }

        // The views are removed only when an encoder was still present, so a layout never set up
        // keeps its children.
        if (encoder != null) {
            encoder.release();
            encoder = null;

            if (aspectFrameLayout != null) {
                aspectFrameLayout.removeAllViews();
            }

        }

        //reset audio mode
        setAudioMode(AudioManager.MODE_NORMAL);

        state = StreamingState.RELEASED;
    }

    /**
     * 暂停摄像头、音频输入
     */
    public final void onPause() {

        // Pausing runs on the worker, queued behind any publish in progress; a repeated pause
        // replaces one still pending.
        if (workHandler != null) {
            workHandler.removeMessages(WorkHandler.MSG_ON_PAUSE);
            workHandler.sendEmptyMessage(WorkHandler.MSG_ON_PAUSE);
        }
    }

    /**
     * 重启界面、摄像头、音频输入
     */
    public final void onResume() {

        L.d(TAG, "state onResume before:" + state.name());

        // Unlike onPause, resume runs directly on the caller's thread.
        if (encoder != null) {
            encoder.onResume();
        }
        L.d(TAG, "state onResume after:" + state.name());
    }

    /**
     * 销毁界面、摄像头、音频输入，并触发release()
     */
    public final void onDestroy() {

        L.d(TAG, "state onDestory before:" + state.name());

        // release runs only while an encoder exists, so a second onDestroy after release does
        // nothing further.
        if (encoder != null) {
            encoder.onDestroy();
            release();
        }

        L.d(TAG, "state onDestory after:" + state.name());
    }

    /** 应用滤镜效果 */
    public final void applyFilter(int category) {
        if (encoder == null) {
            return;
        }

        // Unknown categories are ignored. FILTER_BEAUTIFY_WHITE has the same value 0x10 as
        // FILTER_BEAUTIFY, so it is accepted as that filter.
        if (category != FILTER_NONE &&
                category != FILTER_BEAUTIFY &&
                category != FILTER_BEAUTIFY_HIGH_PERFORMANCE) {
            return;
        }

        currentFilter = category;
        // Only non-none filters are remembered, so toggling from none brings back the last real
        // filter.
        if (currentFilter != FILTER_NONE) {
            defaultFilter = category;
        }
        encoder.onStateChanged(currentFilter);
    }

    /** 滤镜状态翻转 */
    public final void toggleFilter() {
        // With current none and the default 0x11, the first toggle applies 0x11 and the next
        // applies none.
        if (encoder != null) {
            if (currentFilter == FILTER_NONE) {
                applyFilter(defaultFilter);
            } else {
                applyFilter(FILTER_NONE);
            }
        }
    }

    /** 调整滤镜参数 */
    public final void applyFilterLevel(float smoothLevel,
                                       float tenderLevel,
                                       float whiteLevel,
                                       float saturatingLevel) {
        // Levels are passed on only while a filter is active; with none selected the call is
        // ignored, not stored.
        if (encoder != null && currentFilter != FILTER_NONE) {
            encoder.setFilterLevel(smoothLevel,
                    tenderLevel,
                    whiteLevel,
                    saturatingLevel);
        }
    }

    /** 获取网络状态 */
    public final long getNetworkUnstableStats() {
        // Overflow notices since the last stop, counted only when a listener was set at the time.
        return unstableCount;
    }

    /**
     * Removes any pending report of this kind before queueing, so only one bitrate loop runs even
     * if scheduled again; the delay is in milliseconds.
     */
    private void scheduleBitrateReport(int delay) {
        Message msg = Message.obtain();
        msg.what = WorkHandler.MSG_REPORT_BITRATE;
        workHandler.removeMessages(msg.what);
        workHandler.sendMessageDelayed(msg, delay);

    }

    /**
     * Same single-pending rule as the bitrate report, for the duration loop.
     */
    private void scheduleDurationReport(int delay) {
        Message msg = Message.obtain();
        msg.what = WorkHandler.MSG_REPORT_DURATION;
        workHandler.removeMessages(msg.what);
        workHandler.sendMessageDelayed(msg, delay);
    }

    public final boolean isRecording() {
        // Read under stateLock so it pairs with the locked writes in startRecording and the
        // publish rollback.
        synchronized (stateLock) {
            return recording;
        }
    }

    /**
     * 音视频编码
     */
    public enum UEncodingType {
        /**
         * MEDIA_X264 uses CameraRecorder with a SurfaceView; MEDIA_CODEC uses CameraRecorderFilter
         * with UCameraPreview and needs API 18.
         */
        MEDIA_X264,
        MEDIA_CODEC
    }

    /** 流状态机信息 */
    public static class State {
        /** 开始预览中 */
        public static final int START_PREVIEW = 1000;
        /** 开始录制 */
        public static final int START_RECORDING = 1001;
        /** 设置预览显示器时出现未知错误 */
        public static final int MEDIA_ERROR_CAMERA_SET_PREVIEW_DISPLAY = 1002;
        /** 启动预览时出现未知错误 */
        public static final int MEDIA_ERROR_CAMERA_PREVIEW = 1003;
        /** 启用对焦失败 */
        public static final int MEDIA_ERROR_CAMERA_AUTO_FOCUS = 1004;
        /** 启动音视频录制时发生未知错误 */
        public static final int AUDIO_RECORD_ERROR_UNKNOWN = 1005;
        /** 音频采样率不支持 */
        public static final int AUDIO_RECORD_ERROR_SAMPLERATE_NOT_SUPPORT = 1006;
        /** 音频最小缓冲区获取失败 */
        public static final int AUDIO_RECORD_ERROR_GET_MIN_BUFFER_SIZE_NOT_SUPPORT = 1007;
        /** 音频错误 */
        public static final int AUDIO_RECORD_ERROR_CREATE_FAILED = 1008;
        /** 签名验证失败 */
        public static final int MEDIA_INFO_SIGNATRUE_FAILED = 1009;
        /** 当前码率 */
        public static final int MEDIA_INFO_NETWORK_SPEED = 1010;
        /** 推流时长 */
        public static final int MEDIA_INFO_PUBLISH_STREAMING_TIME = 1011;
        /** 视频发送缓冲溢出 */
        @AccessedByNative
        public static final int BUFFER_OVERFLOW = 267;
        /** 视频编码器初始化成功 */
        @AccessedByNative
        public static final int MEDIA_MUXER_PREPARED_SUCCESS = 907;
        /** 视频编码器初始化错误 */
        @AccessedByNative
        public static final int MEDIA_MUXER_PREPARED_ERROR = 906;
        /** 摄像头预览尺寸不支持 */
        public static final int MEDIA_ERROR_CAMERA_PREVIEW_SIZE_UNSUPPORT = 1014;
        /** 未知错误 */
        public static final int MEDIA_ERROR_UNKOWN = 1013;

    }

    /** 流状态监听器 */
    public interface UStreamingStateListener {
        /**
         * @param what 事件类型，取值为{@link State}
         * @param extra 事件附带数据
         */
        void onStateChanged(int what, Object extra);
    }

    /**
     * work thread
     */
    class WorkHandler extends Handler {

        /**
         * Message codes for the worker; publish and both report codes are kept to one pending
         * message each by removeMessages before sending.
         */
        static final int MSG_ON_PAUSE = 5;
        static final int MSG_PUBLISH = 1;
        static final int MSG_REPORT_BRODCASTING = 2;
        static final int MSG_REPORT_BITRATE = 3;
        static final int MSG_REPORT_DURATION = 4;

        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // This report is queued right after a successful start, in addition to the one every
            // publish sends in finally.
            if (msg.what == MSG_REPORT_BRODCASTING) {
                reportBroadcasting();

            } else if (msg.what == MSG_REPORT_BITRATE) {
                // The bitrate is sampled even when reporting is off, which moves the traffic
                // baseline; a negative result is sent as 0. The loop reschedules every 2000 ms
                // only while enabled.
                long bitrate = getNetworkBitrate();
                if (bitrateReportEnabled) {
                    notifyStateChanged(State.MEDIA_INFO_NETWORK_SPEED,
                            bitrate < 0 ? (long) 0 : bitrate, 0, 0);
                    scheduleBitrateReport(2000);
                }

            } else if (msg.what == MSG_REPORT_DURATION) {
                // Elapsed milliseconds since the encoder started, sent as whole seconds, so 2999
                // ms reports 2; it repeats every 1000 ms while enabled.
                Long duration = System.currentTimeMillis() - startTime;
                if (durationReportEnabled) {
                    notifyStateChanged(State.MEDIA_INFO_PUBLISH_STREAMING_TIME,
                            duration / 1000, 0, 0);
                    scheduleDurationReport(1000);
                }

            } else if (msg.what == MSG_PUBLISH) {

                // Stays null if building or sending the request throws; the start then goes ahead
                // because only a returned failure blocks it.
                LiveAccessResult publishProfile = null;

                try {
                    List<String> domains = new ArrayList<>();
                    domains.add(avOptions.domain);
                    LiveAccess.getInstance();
                    String domain = avOptions.domain;
                    String memberKey = streamingKey;
                    // The signature covers the domain, the member key and the current time in
                    // whole seconds; 12345678 ms gives the string 12345.
                    String dValue = "" + System.currentTimeMillis() / 1000;
                    String dKey = LiveAccessResult.sign(domain, memberKey, dValue);
                    // The signature is sent lowercased, with the same seconds string and a list
                    // holding only the domain.
                    publishProfile = LiveAccess.requestAccess(domain, "publish", domains, "1.2.9", dValue, dKey.toLowerCase());
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }

                try {
                    // A failed result with code -4 is treated as a signature failure: the listener
                    // is told, the encoder is not started, and the finally block still sends the
                    // report.
                    if (publishProfile != null && !publishProfile.success && publishProfile.code == -4) {
                        String message = "Sorry " + publishProfile.message + ", please contact us AE AM.";
                        L.e(TAG, message);
                        notifyStateChanged(State.MEDIA_INFO_SIGNATRUE_FAILED, message, 0, 0);
                        return;
                    }

                    // A stopRecording that ran during the request cleared recording, so the start
                    // is skipped here.
                    if (!isRecording()) {
                        return;
                    }

                    // The start time is taken only after the encoder starts, so duration reports
                    // count from that point.
                    encoder.startRecording();
                    startTime = System.currentTimeMillis();
                    notifyStateChanged(State.START_RECORDING, "START_RECORDING", 0, 0);

                    if (workHandler != null) {
                        workHandler.removeMessages(WorkHandler.MSG_REPORT_BRODCASTING);
                        workHandler.sendEmptyMessage(MSG_REPORT_BRODCASTING);
                    }

                    // Confirms RECORDING, which startRecording already set; a stop that ran
                    // meanwhile is still overwritten here.
                    state = StreamingState.RECORDING;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rollback under stateLock returns to PREPARED so startRecording can be called
                    // again after the error notice.
                    synchronized (stateLock) {
                        state = StreamingState.PREPARED;
                        recording = false;
                    }
                    notifyStateChanged(State.MEDIA_ERROR_UNKOWN,
                            "startRecording unkown error.", 0, 0);
                } finally {
                    // 推流请求处理完后上报推流结果
                    reportBroadcasting();
                }

            } else if (msg.what == MSG_ON_PAUSE) {
                if (encoder != null) {
                    // Runs on the worker, so it waits for any publish message ahead of it in the
                    // queue.
                    encoder.onPause();
                }
            }
        }

        /** 上报推流信息 */
        private void reportBroadcasting() {
            // Builds one report per call with the publish domain, output URL, package name, device
            // id and current time in seconds; send failures are caught. It reads streamingProfile,
            // so setAspectWithStreamingProfile must have run first.
            ReportInfo reportInfo = new ReportInfo();
            String timeStampStr = "" + System.currentTimeMillis() / 1000;

            reportInfo.publishDomain = streamingProfile.getStream().getPublishDomain();
            reportInfo.outputUrl = avOptions.outputUrl;
            reportInfo.appName = SystemUtil.getPackageName(context);
            // A random UUID plus the current time goes through Md5.getMD5ofStr, giving each report
            // its own id.
            reportInfo.uuid = Md5.getMD5ofStr(UUID.randomUUID().toString() + System.currentTimeMillis());
            reportInfo.sdkVersion = "1.2.9";
            reportInfo.udid = DeviceUtils.getDeviceId(context);
            reportInfo.env = DeviceUtils.getEnv();
            reportInfo.type = 2;
            reportInfo.timestamp = timeStampStr;
            reportInfo.protocol = streamProtocol.getType();
            reportInfo.reportType = 2;
            reportInfo.info = null;
            reportInfo.callback = 101;
            reportInfo.expireAt = null;
            reportInfo.requestId = null;
            reportInfo.timeToGetPublishProfile = 0;
            reportInfo.timeToVideoReady = 0;

            try {
                ReportClient.getInstance(context);
                ReportClient.report(reportInfo);
            } catch (Exception e) {
                L.d(TAG, "handle post report error:" + e.toString());
            }
        }
    }

    /**
     * Turns native encoder events into state flags and listener notices; every path returns false.
     */
    class MediaExterNotifyListener implements NativeCallback.Listener {

        private MediaExterNotifyListener() {
        }

        @Override
        public boolean onNativeCallbackEvent(NativeCallback sender,
                                             int what, String msg, int arg1, int arg2) {

            switch (what) {

                // Clears recording and both report gates so running loops stop; the state field
                // keeps its value.
                case State.MEDIA_MUXER_PREPARED_ERROR:
                    if (stateListener != null) {
                        notifyStateChanged(what, msg, arg1, arg2);
                    }
                    recording = false;
                    durationReportEnabled = false;
                    bitrateReportEnabled = false;
                    break;

                // Throttled to one notice per 5 seconds: overflows at 0, 3000 and 6000 ms pass,
                // drop, and pass. Without a listener nothing is counted.
                case State.BUFFER_OVERFLOW:
                    if (stateListener != null) {
                        // 5 秒内只通知一次
                        long time = System.currentTimeMillis();
                        if (time - lastOverflowTime > 5000) {
                            lastOverflowTime = time;
                            notifyStateChanged(what, msg, arg1, arg2);
                            unstableCount++;
                        }
                    }
                    break;

                // The report loops start immediately only when a listener is set, though the gates
                // are enabled either way.
                case State.MEDIA_MUXER_PREPARED_SUCCESS:
                    if (stateListener != null) {
                        notifyStateChanged(what, "MEDIA_MUXER_PREPARED_SUCCESS", arg1, arg2);
                        scheduleDurationReport(0);
                        scheduleBitrateReport(0);
                    }
                    durationReportEnabled = true;
                    bitrateReportEnabled = true;
                    recording = true;
                    break;

                case State.MEDIA_ERROR_CAMERA_PREVIEW:
                    if (stateListener != null) {
                        notifyStateChanged(what, msg, arg1, arg2);
                    }
                    break;

                // The layout's aspect ratio is updated from arg1 and arg2 inside
                // notifyStateChanged before the listener runs.
                case State.MEDIA_ERROR_CAMERA_PREVIEW_SIZE_UNSUPPORT:
                    if (stateListener != null) {
                        notifyStateChanged(what, msg, arg1, arg2);
                    }
                    break;

                // Codes not listed above are not forwarded to the listener.
                default:
                    // extended callback
                    L.w(TAG, "notify from native: what = " + what + ", extra =" + msg);
                    break;
            }

            return false;
        }
    }

    class UiHandler extends Handler {

        /**
         * The no-argument Handler constructor binds to the looper of the thread creating the outer
         * instance and throws on a thread that has none.
         */
        private UiHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    /**
     * 预览准备完成回调
     *
     */
    class MediaRecorderListener implements CameraRecorder.PreparedListener {

        private MediaRecorderListener() {
        }

        @Override
        public void onPrepared() {
            // Sent once prepare reports the preview ready, before any recording starts.
            notifyStateChanged(State.START_PREVIEW, "START_PREVIEW", 0, 0);
        }

    }

    /**
     * 直播错误通道
     *
     */
    class MeidaRecorderErrorListener implements CameraRecorder.ErrorListener {

        private MeidaRecorderErrorListener() {
        }

        @Override
        public void onVideoError(int code, String msg) {
            // The encoder's error code becomes the event type as is, so listeners compare it
            // against the State constants.
            notifyStateChanged(code, msg, 0, 0);
        }

        @Override
        public void onAudioError(int code, String msg) {
            notifyStateChanged(code, msg, 0, 0);
        }
    }

    /**
     * 配置云端参数
     *
     * @param expire time interval from last sync
     */
    public static void syncMobileConfig(final @NonNull Context appContext,
                                        final long expire) {
        // Delegates with force off, so a cached config younger than expire seconds is kept.
        syncMobileConfig(appContext, expire, false);
    }

    /**
     * 配置云端参数
     *
     * @param expire time interval from last sync
     * @param force sync right now
     */
    public static void syncMobileConfig(final @NonNull Context appContext,
                                        final long expire,
                                        final boolean force) {
        // Connectivity is checked on the caller's thread; without a connection nothing runs and
        // the cached config is kept.
        boolean isNetConnected = SystemUtil.isNetworkConnected(appContext);
        if (isNetConnected) {
            AsyncTask asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    DeviceAdapter deviceAdapter = DeviceAdapter.getInstance(appContext);
                    // expire is in seconds: 3600 gives 3600000 ms. With no stored time the read
                    // defaults to 0, so the cache counts as expired.
                    long expires = expire * 1000;
                    boolean force1 = force;
                    SharedPreferences sharedPreferences = DeviceAdapter.context.getSharedPreferences("ucloud_device_adapter", Context.MODE_PRIVATE);
                    long time = System.currentTimeMillis();
                    boolean isExpire = time >= sharedPreferences.getLong("time", 0L) + expires;

                    if (force1 || isExpire) {
                        // Clearing drops the stored content, so the empty check below forces a
                        // fetch; force skips the age check.
                        sharedPreferences.edit().clear().commit();
                    }

                    String adapterStr = sharedPreferences.getString("content", "");
                    // After a failed fetch the preferences stay cleared, so the next call fetches
                    // again.
                    if (TextUtils.isEmpty(adapterStr)) {
                        String adapter = deviceAdapter.fetchDeviceInfo();
                        if (!TextUtils.isEmpty(adapter)) {
                            // Stores the content with the fetch time that later calls compare
                            // against; commit writes synchronously on this background thread.
                            sharedPreferences.edit().putString("content", adapter).putLong("time", System.currentTimeMillis()).putLong("expires", expires).commit();
                            L.d(TAG, "sync cloud adapter form server successed." + adapter);
                            L.e(TAG, "sync cloud adapter form server successed.");
                        } else {
                            L.e(TAG, "cloud adapter: sync cloud adapter failed");
                        }
                    } else {
                        L.d(TAG, "cloud adapter: sync cloud adapter from cache successed.");
                        L.e(TAG, "cloud adapter: sync cloud adapter from cache successed." + adapterStr);
                    }
                    return null;
                }
            };
            // AsyncTask.execute runs doInBackground off the calling thread, so this method returns
            // before the sync finishes.
            asyncTask.execute();
        } else {
            L.w(TAG, "cloud adapter: network is disconnected.");
        }
    }
}
