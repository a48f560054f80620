/*
 * Shows an Android camera preview on a SurfaceHolder and feeds NV21 preview frames and PCM audio
 * from an AudioRecordThread into the muxer of a VideoEncoderCore, each stamped with wall-clock
 * milliseconds. prepare() starts a background HandlerThread and sets started; the camera opens
 * only once started is set and a surface exists, through surfaceCreated, openCamera or onResume.
 * startRecording starts the audio thread and posts MSG_START, which starts the encoder on the
 * worker thread with the shared options. Data is pushed only after a MEDIA_MUXER_PREPARED_SUCCESS
 * event sets muxerPrepared. stopRecording posts MSG_STOP to stop and release the muxer, and
 * release() tears everything down once.
 */
package com.selvalio.live.internal.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.selvalio.common.logger.L;
import com.selvalio.common.util.DeviceUtils;
import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.UStreamingProfile;
import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.MediaX264Muxer;
import com.selvalio.live.internal.NativeCallback;
import com.selvalio.live.internal.NativeEvents;
import com.selvalio.live.internal.media.stream.core.audio.AudioRecordThread;
import com.selvalio.live.internal.video.encode.VideoEncoderCore;
import com.selvalio.live.internal.exception.LiveException;
import com.selvalio.live.widget.UCameraPreview;

import java.io.IOException;
import java.util.List;

/**
 * 描述：Camera基站
 */
public class CameraRecorder implements Camera.PreviewCallback,
        SurfaceHolder.Callback, NativeEvents.Listener, AudioRecordThread.RecordCallback {
    /**
     * Tag used by every log call in this class.
     */
    private static final String TAG = "UEasyStreaming";
    /**
     * 当摄像头
     */
    protected int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * 音频流字节数
     */
    private int audioBytes = 0;
    /**
     * 音频线程
     */
    private AudioRecordThread captureThread;
    /**
     * 是否准备好muxet编码器
     */
    private boolean muxerPrepared = false;
    /**
     * video帧数
     */
    private long videoFrames = 0;
    /**
     * audio帧数
     */
    private long audioFrames = 0;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 编码器
     */
    protected VideoEncoderCore saver;
    /**
     * 配置信息
     */
    protected AVOptions options;
    /**
     * Receives forwarded native events; onNativeCallbackEvent updates muxerPrepared and
     * applyPreviewSize reports size fallbacks only while this is non-null.
     */
    protected NativeEvents.Listener nativeCallback;
    /**
     * Message codes handled by WorkHandler on the worker thread.
     */
    private static final int MSG_START = 4;
    private static final int MSG_STOP = 5;
    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reopens the camera only while it
     * holds.
     */
    private boolean surfaceReady;
    /**
     * Set by prepare and cleared by release; openCamera returns early without it.
     */
    protected boolean started;
    /**
     * Set before the open attempt and cleared only by releaseCamera, so after an exception in
     * openCamera later calls return early until releaseCamera runs.
     */
    private boolean cameraOpened;

    private WorkHandler workHandler;
    private HandlerThread workThread;

    /**
     * Audio errors arrive through onError from the audio thread; video errors come from camera
     * open, preview display and focus failures.
     */
    public interface ErrorListener {
        public void onAudioError(int what, String msg);

        public void onVideoError(int what, String msg);
    }

    public interface PreparedListener {
        public void onPrepared();
    }

    /**
     * Success and error events for muxer preparation toggle muxerPrepared, which gates every data
     * push; every event is then passed on unchanged. If no nativeCallback is set the event is
     * dropped and muxerPrepared stays as it was. The result is always false.
     */
    @Override
    public boolean onNativeCallbackEvent(NativeEvents source, int type,
                                         String msg, int arg, int arg2) {
        if (nativeCallback != null) {
            switch (type) {
                case UEasyStreaming.State.MEDIA_MUXER_PREPARED_SUCCESS:
                    L.i(TAG, " MEDIA_MUXER_PREPARED_SUCCESS");
                    muxerPrepared = true;
                    break;
                case UEasyStreaming.State.MEDIA_MUXER_PREPARED_ERROR:
                    muxerPrepared = false;
                    L.i(TAG, " MEDIA_MUXER_PREPARED_ERROR");
                    break;
            }
            nativeCallback.onNativeCallbackEvent(source, type, msg, arg, arg2);
        }
        return false;
    }

    /**
     * Callback from AudioRecordThread, so failures are routed to the listener as audio errors.
     */
    @Override
    public final void onError(int what, String msg) {
        if (errorListener != null) {
            errorListener.onAudioError(what, msg);
        }
    }

    /**
     * <p>
     * 错误监听器
     * </p>
     */
    private ErrorListener errorListener;
    /**
     * <p>
     * 准备监听器
     * </p>
     */
    protected PreparedListener preparedListener;

    /**
     * <p>
     * 设置错误监听器
     * </p>
     *
     * @param errorListener
     * @return void
     */
    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * <p>
     * 设置准备监听器
     * </p>
     *
     * @param preparedListener
     * @return void
     */
    public final void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Leaves context, saver and options null.
     */
    public CameraRecorder() {

    }

    /**
     * Defaults: 640x480 capture and output at 15 fps and 44100 Hz stereo audio; setOptions
     * replaces the whole options object.
     */
    public CameraRecorder(Context context) {
        this.context = context;
        this.saver = new VideoEncoderCore();
        this.options = new AVOptions();
        options.videoFramerate = 15;
        options.videoMediacodecType = 1;
        options.videoCaptureWidth = 640;
        options.videoCaptureHeight = 480;
        options.videoOutputWidth = 640;
        options.videoOutputHeight = 480;
        options.videoBitRate = UStreamingProfile.VIDEO_BITRATE_NORMAL;
        options.audioSampleRate = 44100;
        options.audioNumChannels = 2;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera here when prepare ran before the surface existed.
        surfaceHolder = holder;
        surfaceReady = true;
        if (started && !cameraOpened) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes later openCamera calls return early; the camera itself keeps
        // running.
        surfaceHolder = null;
        surfaceReady = false;
    }

    /**
     * Only acts while not started; the worker looper must exist before MSG_START or MSG_STOP can
     * be posted.
     */
    public void prepare() {
        if (!started) {
            workThread = new HandlerThread("MeidaRecorder-WorkHandler",
                    Process.THREAD_PRIORITY_BACKGROUND);
            workThread.start();
            workHandler = new WorkHandler(workThread.getLooper());
            started = true;
        }
    }

    /**
     * The callback is detached while two buffers of bufferSize are queued, then this object is
     * attached; onPreviewFrame hands each buffer back, so at most two frames are in flight and the
     * camera drops frames when none is free.
     */
    private void setupPreviewBuffers(@NonNull Camera camera, int bufferSize) {
        camera.setPreviewCallbackWithBuffer(null);
        for (int i = 0; i < 2; i++) {
            camera.addCallbackBuffer(new byte[bufferSize]);
        }
        camera.setPreviewCallbackWithBuffer(this);
    }

    /**
     * <p>
     * 打开摄像头
     * </p>
     *
     * @return void
     */
    public void openCamera() {
        if (cameraOpened || surfaceHolder == null || !started)
            return;
        cameraOpened = true;
        try {
            // Id 0 uses the no-argument open; other ids use Camera.open(id) from Gingerbread on.
            int cid = this.cameraId;
            if (cid == 0) {
                camera = Camera.open();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    camera = Camera.open(cid);
                } else {
                    camera = Camera.open();
                }
            }

            // Display orientation combines the sensor mount angle with the current screen
            // rotation.
            if (DeviceUtils.hasGingerbread()) {
                int degrees = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cid, info);
                WindowManager wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                switch (wm.getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                // Example: front camera with orientation 270 at rotation 0 gives (270+0)%360=270,
                // then (360-270)%360=90; back camera with orientation 90 at rotation 90 gives
                // (90-90+360)%360=0.
                int result;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360;
                    result = (360 - result) % 360; // compensate the mirror
                } else {
                    result = (info.orientation - degrees + 360) % 360;
                }
                camera.setDisplayOrientation(result);
            } else {
                // Before Gingerbread a fixed 90 degrees is used.
                camera.setDisplayOrientation(90);
            }

            // A failed preview display is reported, but configuration and preview start still go
            // on.
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                if (errorListener != null) {
                    errorListener.onVideoError(UEasyStreaming.State.MEDIA_ERROR_CAMERA_SET_PREVIEW_DISPLAY, "");
                }
                L.e(TAG, "setPreviewDisplay fail " + e.getMessage());
            }
            parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is used from Ice Cream Sandwich on and auto focus before
            // it, each only if the camera lists that mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (focusModes != null
                        && focusModes
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                    parameters
                            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                if (focusModes != null
                        && focusModes
                        .contains(Camera.Parameters.FOCUS_MODE_AUTO))
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Set preview size.
            parameters.getSupportedPreviewSizes();
            // Frame rate is taken from options.
            parameters.setPreviewFrameRate(options.videoFramerate);
            // May fall back to another size and, with a nativeCallback set, rewrite the capture
            // size in options.
            applyPreviewSize(parameters, options.videoCaptureWidth,
                    options.videoCaptureHeight);

            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // The format is read back from the camera, so the buffer size follows what the camera
            // accepted.
            int previewFormat = camera.getParameters().getPreviewFormat();
            Camera.Size previewSize = parameters.getPreviewSize();
            // Example: a 640x480 NV21 frame at 12 bits per pixel needs 640*480*12/8 = 460800
            // bytes.
            int bufferSize = previewSize.width * previewSize.height
                    * ImageFormat.getBitsPerPixel(previewFormat) / 8;

            setupPreviewBuffers(camera, bufferSize);
            camera.startPreview();

            camera.cancelAutoFocus();

            // Fires only after preview started. Any exception on this path is reported as
            // MEDIA_ERROR_CAMERA_PREVIEW and leaves cameraOpened true.
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }

        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onVideoError(UEasyStreaming.State.MEDIA_ERROR_CAMERA_PREVIEW, e.toString());
            }
            L.e(TAG, e.getMessage());
        }
    }

    /**
     * <p>
     * 关闭摄像头
     * </p>
     *
     * @return void
     */
    public void releaseCamera() {
        // Both callbacks are cleared before stopPreview and release so no frame arrives on a
        // released camera; exceptions are only printed, and cameraOpened is cleared either way.
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cameraOpened = false;
    }

    /**
     * <p>
     * 判断是否是前置摄像头
     * </p>
     *
     * @return boolean
     */
    public final boolean isFrontFacing() {
        // Compares the stored id, not the facing of the opened camera.
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** 转换摄像头 */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public int switchCamera(int cameraFacing) {
        // Only the back and front values are accepted; any other value leaves the id and camera
        // untouched. The reopen is subject to openCamera's guards, and the current id is returned.
        switch (cameraFacing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                this.cameraId = cameraFacing;
                this.releaseCamera();
                this.openCamera();
                break;
            default:
                break;
        }

        return this.cameraId;
    }

    /**
     * 设置滤镜参数
     */
    public void setFilterLevel(float smoothLevel, float tenderLevel, float whiteLevel, float saturatingLevel) {
    }

    /**
     * <p>
     * 自动对焦
     * </p>
     *
     * @param autoFocusCallback
     * @return boolean
     */
    public final boolean autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
        // FOCUS_MODE_AUTO is forced on the cached parameters before triggering; true means the
        // autoFocus request was issued, false means no camera or a failure.
        if (camera != null) {
            try {
                camera.cancelAutoFocus();
                if (parameters != null) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(parameters);
                }
                camera.autoFocus(autoFocusCallback);
                return true;
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onVideoError(UEasyStreaming.State.MEDIA_ERROR_CAMERA_AUTO_FOCUS, "");
                }
                L.e(TAG, "autoFocus", e);
            }
        }
        return false;
    }

    /**
     * <p>
     * 根据位置和区域焦点并自动对焦
     * </p>
     *
     * @param autoFocusCallback
     * @param focusRect
     * @return boolean
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final boolean autoFocusWithAreas(Camera.AutoFocusCallback autoFocusCallback, List focusRect) {
        // The same list is applied to focus and metering areas, each only when the device reports
        // a maximum above zero.
        if (camera != null && focusRect != null && parameters != null && DeviceUtils.hasICS()) {
            try {
                camera.cancelAutoFocus();
                int maxNum = parameters.getMaxNumFocusAreas();
                if (maxNum > 0) {
                    parameters.setFocusAreas(focusRect);
                }

                maxNum = parameters.getMaxNumMeteringAreas();
                if (maxNum > 0) {
                    parameters.setMeteringAreas(focusRect);
                }

                camera.setParameters(parameters);
                camera.autoFocus(autoFocusCallback);

                return true;
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onVideoError(UEasyStreaming.State.MEDIA_ERROR_CAMERA_AUTO_FOCUS, "");
                }
                L.e(TAG, "autoFocus", e);
            }

        }
        return false;
    }

    /**
     * Cached from the last openCamera; focus and flash methods change it and push it back.
     * releaseCamera does not clear it, while camera becomes null there.
     */
    protected Camera.Parameters parameters;
    protected Camera camera;

    /**
     * <p>
     * 闪光灯开关
     * </p>
     *
     * @return boolean
     */
    public boolean toggleFlash() {
        // Empty or off switches to torch; any other mode switches off. True is returned whenever
        // setFlashMode raised nothing, even if it changed nothing.
        if (parameters != null) {
            try {
                String flashMode = parameters.getFlashMode();
                if (TextUtils.isEmpty(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    this.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    this.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                return true;
            } catch (Exception e) {
                L.e(TAG, "toggleFlashMode", e);
                return false;
            }

        }
        return false;
    }

    /**
     * <p>
     * 设置闪光灯状态
     * </p>
     *
     * @param flashMode
     * @return boolean
     */
    protected boolean setFlashMode(String flashMode) {
        // Only torch and off are applied; other values are ignored but still return true while a
        // camera and parameters exist.
        if (parameters != null && camera != null) {
            try {
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    camera.setParameters(parameters);
                }
                return true;
            } catch (Exception e) {
                L.e(TAG, "setFlashMode", e);
            }
        }
        return false;
    }

    @Override
    public final void onAudioData(byte[] data, int size) {
        // Counted only while recording, and pushed only once the muxer is prepared and the saver
        // ready; audioBytes is reset by startRecording.
        if (recording) {
            audioBytes += size;
            audioFrames++;
            // Logs once every 300 audio frames.
            if ((audioFrames % (300)) == 0) {
                L.i(TAG, "handle save pcm:" + 4096);
            }

            if (saver != null && muxerPrepared && saver.isReady()) {
                if (saver.isReady()) {
                    saver.muxer.pushData("push_audio", data, System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving while not recording skip this block; pushing needs the same
        // muxerPrepared and saver-ready checks as audio.
        if (recording && workHandler != null) {
            videoFrames++;
            if ((videoFrames % (300)) == 0) {
                L.i(TAG, "handle save yuv:" + data.length);
            }
            if (saver != null && muxerPrepared && saver.isReady()) {
                if (saver.isReady()) {
                    saver.muxer.pushData("push_video", data, System.currentTimeMillis());
                }
            }
            if (camera == null) {
                return;
            }
        }
        // Returning the buffer keeps the two-buffer queue cycling; without it preview callbacks
        // stop once both buffers are held.
        camera.addCallbackBuffer(data);
    }

    /**
     * Runs on workThread, so encoder start and muxer teardown stay off the caller's thread and run
     * in posting order.
     */
    final class WorkHandler extends Handler {

        private CameraRecorder owner = CameraRecorder.this;

        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_START:
                    if (owner.saver != null) {
                        // A ready encoder is not restarted. The options object is shared, not
                        // copied. A failed start is told to the listener as a muxer error.
                        if (!owner.saver.isReady()) {
                            try {
                                owner.saver.options = owner.options;
                                owner.saver.start();
                            } catch (LiveException e) {
                                e.printStackTrace();
                                owner.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_MUXER_PREPARED_ERROR, e.getMessage(), 0, 0);
                            }
                        }
                    }
                    break;
                // Stop and release sit in separate try blocks so a failed stop still lets release
                // run; running is cleared before each native call.
                case MSG_STOP:
                    if (owner.saver != null) {
                        try {
                            if (owner.saver.muxer != null) {
                                MediaX264Muxer muxer = owner.saver.muxer;
                                muxer.setRunning(false);
                                muxer.native_stop();
                            }
                        } catch (Exception e) {
                            L.i(TAG, "handle encoder stop warning");
                        }
                        try {
                            if (owner.saver.muxer != null) {
                                MediaX264Muxer muxer = owner.saver.muxer;
                                muxer.setRunning(false);
                                muxer.native_release();
                            }
                        } catch (Exception e) {
                            L.i(TAG, "handle encoder release warning");
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 开始录像界面编码程序、音频编码程序
     */
    public void startRecording() {
        // captureThread is cleared only in release, so after stopRecording a further
        // startRecording returns without effect.
        if (captureThread == null) {
            audioBytes = 0;
            captureThread = new AudioRecordThread(this);
            captureThread.start();
            if (workHandler != null) {
                // MSG_START is posted only if prepare ran; data arriving before the muxer reports
                // success is dropped by the muxerPrepared check.
                workHandler.sendEmptyMessage(MSG_START);
            }
            recording = true;
        }
    }

    /**
     * Gates onAudioData and onPreviewFrame; written on the caller's thread and read on the camera
     * and audio callback threads.
     */
    private boolean recording;

    public void stopRecording() {
        recording = false;
        if (workHandler != null) {
            // Removing queued stops first leaves at most one MSG_STOP pending.
            workHandler.removeMessages(MSG_STOP);
            workHandler.sendEmptyMessage(MSG_STOP);
        }

    }

    /**
     * Makes release run its body at most once per instance.
     */
    private boolean released;

    public final void release() {
        if (!released) {
            released = true;
            stopRecording();
            releaseCamera();
            if (captureThread != null) {
                captureThread.interrupt();
                captureThread = null;
            }
            if (workThread != null) {
                // Posting quit behind the queued MSG_STOP lets the muxer teardown finish before
                // the looper exits.
                workHandler.post(workThread::quit);
                workThread = null;
            }

            surfaceHolder = null;
            started = false;
            surfaceReady = false;
        }
    }

    /**
     * <p>
     * 设置编码器配置
     * </p>
     *
     * @param options
     * @return void
     */
    public final void setOptions(AVOptions options) {
        // Null is ignored; the object is shared with the encoder at the next MSG_START.
        if (options != null)
            this.options = options;
    }

    /**
     * Sent only when the saver is ready; the rotation goes as a decimal string.
     */
    public final void notifyRotationChanged(int rotation) {
        if (this.saver != null && this.saver.isReady()) {
            if (this.saver.isReady()) {
                this.saver.muxer.setOption(new String("vid_rotation_chg"), rotation + "");
            }
        }
    }

    /**
     * <p>
     * 添加底层事件回调监听
     * </p>
     *
     * @param callback
     * @return void
     */
    public final void setNativeCallback(NativeEvents.Listener callback) {
        // Also points an existing muxer's eventListener at onNativeCallbackEvent so muxerPrepared
        // is tracked; if the muxer is null now, no listener is installed.
        this.nativeCallback = callback;
        if (this.saver != null && this.saver.muxer != null) {
            this.saver.muxer.eventListener = this::onNativeCallbackEvent;
        }
    }

    public final void setNotifyListener(final NativeCallback.Listener listener) {
        // Adapts a NativeCallback.Listener, passing null as the event source.
        setNativeCallback((source, type, msg, arg, arg2) -> listener.onNativeCallbackEvent(null, type, msg, arg, arg2));
    }

    /**
     * <p>
     * onPause
     * </p>
     *
     * @return void
     */
    public void onPause() {
        // Only the camera is released; recording state and threads are untouched.
        releaseCamera();
    }

    /**
     * <p>
     * onResume
     * </p>
     *
     * @return void
     */
    public void onResume() {
        // Reopens only while a surface exists; openCamera still checks started.
        if (surfaceReady) {
            openCamera();
        }
    }

    /**
     * <p>
     * onDestroy
     * </p>
     *
     * @return void
     */
    public void onDestroy() {
        release();
    }

    public void onStateChanged(int filter) {
    }

    /**
     * <p>
     * 应用摄像头预览尺寸
     * </p>
     *
     * @param parameters
     * @param reqPreviewWidth
     * @param reqPreviewHeight
     * @return void
     */
    private void applyPreviewSize(Camera.Parameters parameters, int reqPreviewWidth, int reqPreviewHeight) {
        // An exact supported match is required. Otherwise the preferred video size (Honeycomb on)
        // is used, or the current size stays if there is none. When a nativeCallback is set, the
        // real size is written back into options and reported as a warning. Example: requesting
        // 640x480 on a camera preferring 1280x720 leaves options at 1280x720 and the event args
        // 1280 and 720.
        Camera.Size ppsfv = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ppsfv = parameters.getPreferredPreviewSizeForVideo();
        }
        if (ppsfv != null) {
            L.d(TAG, "Camera preferred preview size for video is " +
                    ppsfv.width + "x" + ppsfv.height);
        }

        boolean ok = false;
        List<Camera.Size> preSizeList = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : preSizeList) {
            if (size.width == reqPreviewWidth && size.height == reqPreviewHeight) {
                parameters.setPreviewSize(reqPreviewWidth, reqPreviewHeight);
                ok = true;
                break;
            }
        }
        if (!ok) {
            L.i(TAG, "Unable to set preview size to " + reqPreviewWidth + "x" + reqPreviewHeight);

            if (ppsfv != null) {
                parameters.setPreviewSize(ppsfv.width, ppsfv.height);
            } else {
                L.w(TAG, "Unable to set preview size, ppsfv is null");
            }

            if (nativeCallback != null) {
                Camera.Size psfv = parameters.getPreviewSize();
                //回写摄像头真实输出分辨率
                options.videoCaptureWidth = psfv.width;
                options.videoCaptureHeight = psfv.height;

                String errorInfo = "start preview warning, camera can not support preview size:" + reqPreviewWidth + "x" + reqPreviewHeight + ", "
                        + "the facts is:" + psfv.width + "x" + psfv.height;
                nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_ERROR_CAMERA_PREVIEW_SIZE_UNSUPPORT, errorInfo, psfv.width, psfv.height);
            }
        }
    }

    public void setPreview(UCameraPreview preview) {
    }
}
