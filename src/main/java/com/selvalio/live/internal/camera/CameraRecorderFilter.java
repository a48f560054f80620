/*
 * Replaces the plain camera path of CameraRecorder with a CameraDisplay that owns the camera and
 * renders into a GLSurfaceView, plus a MicrophoneEncoder for audio, both built from the same
 * options. setPreview must come before prepare, which builds both parts and registers this object
 * as the muxer's callback. startRecording and stopRecording flip recording flags on the display
 * and, under the encoder's lock, on the audio encoder. Muxer status codes and buffer overflows
 * arriving through FilterLifecycle are turned into native events, and the base openCamera and
 * releaseCamera are emptied because the display handles the camera.
 */
package com.selvalio.live.internal.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selvalio.common.logger.L;
import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.internal.display.CameraDisplay;
import com.selvalio.live.internal.codec.factory.CodecType;
import com.selvalio.live.internal.camera.filter.encode.audio.MicrophoneEncoder;
import com.selvalio.live.internal.av.video.encoder.texture.EncoderControl;
import com.selvalio.live.internal.camera.filter.encode.muxer.listener.FilterLifecycle;
import com.selvalio.live.widget.UCameraPreview;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class CameraRecorderFilter extends CameraRecorder implements FilterLifecycle {

    /**
     * Guards start and stop so repeated calls do nothing; it is the only recording flag this class
     * keeps.
     */
    private boolean audioRecording;
    private MicrophoneEncoder audioEncoder;
    private Context context;
    /**
     * 显示
     */
    private CameraDisplay display;
    private GLSurfaceView glSurfaceView;

    /**
     * The base no-argument constructor runs, so options and saver start null and options must come
     * from setOptions before prepare.
     */
    public CameraRecorderFilter(Context context) {
        this.context = context;
    }

    @Override
    public final void setPreview(UCameraPreview preview) {
        this.glSurfaceView = preview;
    }

    @Override
    public final void onResume() {
        L.d("MediaRecorderFilter", "lifecycle->MeidaRecorderFilter->onResume->");
        if (display != null) {
            display.resume();
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        }
    }

    @Override
    public final void onPause() {
        L.d("MediaRecorderFilter", "lifecycle->MeidaRecorderFilter->onPause->");
        if (display != null) {
            display.pause();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the muxer held by the display options and the encoder control; the base release
        // is not called.
        L.d("MediaRecorderFilter", "lifecycle->MeidaRecorderFilter->onDestroy->");
        if (display != null) {
            Log.d("CameraDisplay", "lifecycle->CameraDisplay->onDestroy");
            if (display.options != null && display.options.getMuxer() != null) {
                display.options.getMuxer().release();
            }
            if (display.encoder != null) {
                EncoderControl.release();
            }
        }
    }

    @Override
    public final void prepare() {
        // started is set only when setup succeeds, so a failed prepare can be retried.
        if (!started) {
            L.i("MediaRecorderFilter", "prepare..............." + options.toString());
            try {
                // Registering this object as the muxer callback routes onMuxerPrepared and
                // onBufferOverflow here.
                audioEncoder = new MicrophoneEncoder(options);
                //将当前对象设置为Muxer的回调
                options.getMuxer().setCallback(this);
                display = new CameraDisplay(context, glSurfaceView, options);
                audioRecording = false;
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setEncoderState(int type) {
        if (display != null) {
            display.openCamera(type);
        }
    }

    @Override
    public final void onStateChanged(int filter) {
        if (display != null) {
            // No filter chooses hardware encoding and either beautify filter software; others are ignored.
            if (filter == UEasyStreaming.FILTER_NONE) {
                setEncoderState(CodecType.MEDIA_CODEC_AVC_HARD_ENCODE);
            } else if (filter == UEasyStreaming.FILTER_BEAUTIFY || filter == UEasyStreaming.FILTER_BEAUTIFY_HIGH_PERFORMANCE) {
                setEncoderState(CodecType.MEDIA_CODEC_AVC_SOFT_ENCODE);
            }
        }
    }

    @Override
    public final void stopRecording() {
        // The lock guards the recording flag the audio encoder shares with its own thread.
        if (audioRecording) {
            audioRecording = false;
            L.i("MicrophoneEncoder", "stopRecording");
            synchronized (audioEncoder.lock) {
                audioEncoder.recording = false;
            }
            display.recording = false;
        }
        L.i("MediaRecorderFilter", "stopAllRecord...............");
    }

    @Override
    public final void startRecording() {
        L.i("MediaRecorderFilter", "startRecord...............");
        if (!audioRecording) {
            display.recording = true;
            audioRecording = true;
            // Timestamps are zeroed before recording is set, and notify wakes one thread waiting
            // on the lock, if any.
            synchronized (audioEncoder.lock) {
                audioEncoder.startTimestamp = 0L;
                audioEncoder.lastTimestamp = 0L;
                audioEncoder.recording = true;
                audioEncoder.lock.notify();
            }
        }
    }

    @Override
    public final int switchCamera(int cameraFacing) {
        // Any value different from the current id is forwarded; unlike the base there is no range
        // check.
        if (display != null && cameraId != cameraFacing) {
            display.switchCamera(cameraFacing);
            cameraId = cameraFacing;
        }
        return cameraId;
    }

    @Override
    public final void onMuxerPrepared(int status) {
        // Status 0 means success, -1 already publishing, -5 or -101 network disconnect, -110
        // prepare error; other codes are dropped, and nothing is sent without a nativeCallback.
        // The base muxerPrepared flag is not touched here.
        if (nativeCallback != null) {
            L.d("MediaRecorderFilter", "lifecycle->MediaRecorderFilter->onMuxerPrepared:" + status);
            //准备成功
            if (status == 0) {
                nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_MUXER_PREPARED_SUCCESS, "prepare successed", 0, 0);
            } else if (status == -1) {//重复请求
                nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_MUXER_PREPARED_ERROR, "already publishing", 0, 0);
            } else if (status == -5 || status == -101) {//网络中断
                nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_MUXER_PREPARED_ERROR, "network disconnect", 0, 0);
            } else if (status == -110) {//准备异常
                nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.MEDIA_MUXER_PREPARED_ERROR, "prepare error", 0, 0);
            }
        }
    }

    @Override
    public final void onBufferOverflow() {
        if (nativeCallback != null) {
            L.d("MediaRecorderFilter", "callback->MediaRecorderFilter->onMuxerBufferOverflow->");
            nativeCallback.onNativeCallbackEvent(null, UEasyStreaming.State.BUFFER_OVERFLOW, "", 0, 0);
        }
    }

    @Override
    public final void setFilterLevel(float smoothLevel, float tenderLevel, float whiteLevel, float saturatingLevel) {
        // Filter levels are forwarded unchanged to the display's setFilterLevel.
        if (display != null)
            display.setFilterLevel(smoothLevel, tenderLevel, whiteLevel, saturatingLevel);
    }

    /**
     * 覆盖父类
     */
    @Override
    public final void openCamera() {
    }

    /**
     * The display owns the camera, so this and openCamera are empty, and base paths such as
     * surfaceCreated open nothing.
     */
    @Override
    public final void releaseCamera() {
    }

    @Override
    public final boolean toggleFlash() {
        // Camera and parameters are refreshed from the display on each call, because nothing else
        // in this class sets them.
        camera = display != null ? display.getCamera() : null;
        if (display != null && camera != null)
            parameters = camera.getParameters();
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
                L.e("MediaRecorderFilter", "toggleFlashMode", e);
                return false;
            }

        }
        return false;
    }

    @Override
    public final boolean setFlashMode(String flashMode) {
        // Same rules as the base: only torch and off are applied, and other values still return
        // true.
        if (parameters != null && camera != null) {
            try {
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    camera.setParameters(parameters);
                }
                return true;
            } catch (Exception e) {
                L.e("MediaRecorderFilter", "setFlashMode", e);
            }
        }
        return false;
    }

}
