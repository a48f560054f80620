/*
 * Draws the camera preview into a GLSurfaceView and feeds the same frames to a texture encoder.
 * The camera writes into an external OES texture through a SurfaceTexture, and
 * FrameAvailableListener asks for a render on each new frame. onDrawFrame then draws that texture
 * through FrameProcessor, either directly or offscreen followed by the optional filter, and sends
 * the resulting texture id and frame timestamp to the encoder's handler. Call order matters:
 * resume opens the camera, onSurfaceChanged starts the preview and sets sizes, and pause releases
 * the camera and queues CameraReleaseTask. Beauty levels are kept in static fields until a
 * BeautifyFilter exists to take them.
 */
package com.selvalio.live.internal.display;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;

import com.selvalio.common.logger.L;
import com.selvalio.live.UStreamingProfile;
import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.av.camera.CameraProxy;
import com.selvalio.live.internal.av.video.encoder.texture.EncoderControl;
import com.selvalio.live.internal.av.video.display.filter.beauty.BeautifyFilter;
import com.selvalio.live.internal.codec.factory.CodecType;
import com.selvalio.live.internal.codec.factory.GLUtil;
import com.selvalio.live.internal.av.video.display.filter.render.FrameProcessor;
import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;
import com.selvalio.live.internal.av.video.display.texture.Rotation;
import com.selvalio.live.internal.av.video.display.texture.TextureCoordinates;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CameraDisplay implements GLSurfaceView.Renderer,
        Codec.Listener {

    /**
     * -1 means no OES texture yet; startCameraPreview creates it once and reuses it, and its
     * SurfaceTexture, on every later call, including after switchCamera.
     */
    private int textureId = -1;
    /**
     * Passed to cameraProxy.open by resume; switchCamera replaces it.
     */
    private int cameraId = 1;
    /**
     * Camera preview size read in startCameraPreview and handed to the filter and frameRenderer
     * through setImageSize.
     */
    private int imageWidth;
    private int imageHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private long lastUpdateTime;
    private SurfaceTexture cameraTexture;
    /**
     * Because the render mode is RENDERMODE_WHEN_DIRTY, this listener's requestRender is what
     * makes each camera frame reach onDrawFrame.
     */
    private SurfaceTexture.OnFrameAvailableListener frameListener = new FrameAvailableListener(
            this);
    private CameraProxy cameraProxy;

    protected Context context;
    protected GLSurfaceView glSurfaceView;
    /**
     * Optional second stage: when null, frames go straight to the screen. CameraOpenTask rebuilds
     * it and CameraReleaseTask releases it, both on the GL thread.
     */
    protected Codec filter;
    FrameProcessor frameRenderer;

    /**
     * paused makes the GL callbacks return early; surfaceReady is set only at the end of
     * onSurfaceChanged and cleared by pause, and it gates both drawing and the release task.
     */
    private boolean paused = false;
    private boolean surfaceReady = false;

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    /**
     * Reused every frame and given to frameRenderer by reference, so each getTransformMatrix call
     * overwrites what the renderer reads.
     */
    private float[] transformMatrix = new float[16];

    /**
     * Public flag compared against encodeStatus in onDrawFrame: turning it on or off starts or
     * stops the encoder on the next drawn frame.
     */
    public boolean recording;
    // 0: encoder not started, 1: encoding, 2: encoder waits for the new EGL context
    private int encodeStatus;
    public AVOptions options;
    public EncoderControl encoder;

    public CameraDisplay(Context context, GLSurfaceView surfaceView,
            AVOptions options) {
        cameraProxy = new CameraProxy(context, options);
        // -1 is outside the switch cases in onDrawFrame, which would throw; the surfaceReady guard
        // keeps drawing from running until onSurfaceChanged has replaced it with 0 or 2.
        encodeStatus = -1;
        recording = false;
        glSurfaceView = surfaceView;
        this.context = context;
        // GLSurfaceView needs the client version set before setRenderer; WHEN_DIRTY draws only on
        // requestRender.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // 32 bytes hold eight floats; direct native-order buffers are what GLES attribute pointers
        // read, and position(0) rewinds them after the put.
        vertexBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(TextureCoordinates.VERTICES).position(0);
        textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TextureCoordinates.TEXTURE_COORDS).position(0);
        encoder = new EncoderControl(context);
        this.options = options;
    }

    /**
     * Rows of four beauty levels; row 2 seeds the defaults 60, 80, 25, 25. The level fields are
     * static, so all instances share them.
     */
    private static int[][] beautyPresets = { { 100, 100, 15, 15 },
            { 80, 90, 20, 20 }, { 60, 80, 25, 25 }, { 40, 70, 39, 30 },
            { 32, 62, 40, 35 } };
    private static float beautyLevelOne = beautyPresets[2][0];
    private static float beautyLevelTwo = beautyPresets[2][1];
    private static float beautyLevelThree = beautyPresets[2][2];
    private static float beautyLevelFour = beautyPresets[2][3];

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d("CameraDisplay","lifecycle->CameraDisplay->onSurfaceCreated");
        if (paused) {
            return;
        }
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GL10.GL_CULL_FACE);
        GLES20.glEnable(GL10.GL_DEPTH_TEST);
        GLUtil.initGL(gl);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int surfaceWidth,
            int surfaceHeight) {
        Log.d("CameraDisplay","lifecycle->CameraDisplay->onSurfaceChanged && mSurfaceWidth = " + surfaceWidth +" mSurfaceHeight = " + surfaceHeight);
        lastUpdateTime = System.currentTimeMillis();
        // If the encoder is already recording when the surface changes, the EGL context is new, so
        // status 2 makes the next frame hand the encoder the current context instead of starting
        // it again.
        if (encoder != null) {
            recording = encoder.isRecording();
            if (recording) {
                encodeStatus = 2;
            } else {
                encodeStatus = 0;
            }
        }
        // The preview starts only if resume already opened a camera; texture coordinates are set
        // first so the first frame uses the right rotation.
        if (cameraProxy.camera != null) {
            updateCameraTextureCoords();
            cameraProxy.getOrientation();
            startCameraPreview();
        }
        // The frame processor is created and initialised on the GL thread and kept across surface
        // changes.
        if (frameRenderer == null) {
            frameRenderer = new FrameProcessor(context);

        }
        if (frameRenderer != null && !frameRenderer.isInitialized()) {
            frameRenderer.init();

        }
        if (filter != null) {
            if (!filter.isInitialized()) {
                filter.init();
            }
        }
        // The viewport set here uses the previous surface size and is replaced below by the image
        // size.
        if (filter != null) {
            filter.setViewport(this.surfaceWidth, this.surfaceHeight);
            filter.setImageSize(imageWidth, imageHeight);
        }
        surfaceHeight = this.surfaceHeight = surfaceHeight;
        surfaceWidth = this.surfaceWidth = surfaceWidth;
        L.d("CameraDisplay","size->CameraDisplay->adjustViewPort before-> mSurfaceWidth = " + this.surfaceWidth +" mSurfaceHeight = " + this.surfaceHeight + " img:" + imageWidth + "x" + imageHeight );
        L.d("CameraDisplay","size->CameraDisplay->adjustViewPort  after-> mSurfaceWidth = " + this.surfaceWidth +" mSurfaceHeight = " + this.surfaceHeight + " img:" + imageWidth + "x" + imageHeight );
        // The GL viewport covers the whole surface with the new size.
        GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);

        if (frameRenderer != null) {
            frameRenderer.setViewport(this.surfaceWidth, this.surfaceHeight);
            frameRenderer.setImageSize(imageWidth, imageHeight);
        }
        if (filter != null) {
            // The filter's final viewport is the camera image size, not the surface size.
            filter.setViewport(imageWidth, imageHeight);
        }

        // Only from here on may onDrawFrame draw.
        surfaceReady = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public final void onDrawFrame(GL10 gl) {
        if (paused || !surfaceReady) {
            return;
        }
        if (cameraProxy.camera == null) {
            return;
        }
        if (frameRenderer == null) {
            return;
        }

        lastUpdateTime = System.currentTimeMillis();

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Latches the newest camera frame into the OES texture; this has to run on the GL thread
        // with the context current.
        cameraTexture.updateTexImage();

        // Encoder state machine, for example recording with status 0: start the encoder thread,
        // wait for ready, send message 0 with a config holding the current EGL context, then
        // status 1; status 2 sends the new context as message 4.
        if (recording) {
            switch (encodeStatus) {
            case 0:
                EncoderControl.EncoderConfig config =
                        new EncoderControl.EncoderConfig(options,
                                options.videoOutputWidth,
                                options.videoOutputHeight,
                                options.videoBitRate,
                                EGL14.eglGetCurrentContext());
                Log.d("TextureMovieEncoder", "Encoder: startRecording()");
                boolean started = false;
                // Each wait releases encoder.lock so the encoder thread can set ready; the while
                // loop rechecks after every wakeup and ignores interrupts, so the GL thread blocks
                // until ready is true.
                synchronized (encoder.lock) {
                    if (encoder.running) {
                        Log.w("TextureMovieEncoder", "Encoder thread already running");
                    } else {
                        encoder.running = true;
                        new Thread(encoder, "TextureMovieEncoder").start();
                        // wait until the encoder thread is ready
                        while (!encoder.ready) {
                            try {
                                encoder.lock.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        started = true;
                    }
                }
                if (started) {
                    encoder.handler.sendMessage(encoder.handler.obtainMessage(0, config));
                }
                // Status becomes 1 even when the thread was already running, so the start is not
                // retried on every frame.
                encodeStatus = 1;
                break;
            case 1:
                break;
            case 2:
                EGLContext eglContext = EGL14.eglGetCurrentContext();
                encoder.handler.sendMessage(encoder.handler.obtainMessage(4, eglContext));
                encodeStatus = 1;
                break;
            default:
                throw new RuntimeException("unknown status " + encodeStatus);
            }
        } else {
            // When recording stops, status 1 or 2 sends messages 1 and 5 once and returns to 0;
            // status 0 does nothing.
            switch (encodeStatus) {
            case 0:
                break;
            case 1:
            case 2:
                encoder.handler.sendMessage(encoder.handler.obtainMessage(1));
                encoder.handler.sendMessage(encoder.handler.obtainMessage(5));
                encodeStatus = 0;
                break;
            default:
                throw new RuntimeException("unknown status " + encodeStatus);
            }
        }

        cameraTexture.getTransformMatrix(transformMatrix);
        frameRenderer.textureTransformMatrix = transformMatrix;

        // The local id starts as the camera texture and becomes the offscreen output when a filter
        // is set; that is the id sent to the encoder as message 3.
        int textureId = this.textureId;
        if (filter == null) {
            frameRenderer.drawFrame(this.textureId, vertexBuffer,
                    textureBuffer);
        } else {
            textureId = frameRenderer.drawFrameOffscreen(this.textureId);
            filter.draw(textureId, vertexBuffer, textureBuffer);
        }
        if (encoder != null && cameraTexture != null) {
            //send texture info to render a new texture in encode thread
            boolean encoderReady;
            // ready is read under the lock so the write made by the encoder thread is seen here.
            synchronized (encoder.lock) {
                encoderReady = encoder.ready;
            }
            if (encoderReady) {
                encoder.handler.sendMessage(encoder.handler.obtainMessage(3, textureId, 0, null));
            }
            //send camera texture data to encode thread 
            synchronized (encoder.lock) {
                // Without a ready encoder, the frame's timestamp message is skipped.
                if (!encoder.ready) {
                    return;
                }
            }
            // A fresh matrix for each frame, because it travels to the encoder thread inside the
            // message and the shared one would be overwritten by the next frame.
            float[] matrix = new float[16];
            cameraTexture.getTransformMatrix(matrix);
            long timestamp = cameraTexture.getTimestamp();
            // Frames with a zero timestamp are dropped from encoding, though already drawn on
            // screen.
            if (timestamp == 0L) {
                Log.w("TextureMovieEncoder", "HEY: got SurfaceTexture with timestamp of zero");
                return;
            }
            // The 64-bit timestamp is split across two int arguments: 0x100000005 becomes arg1 = 1
            // (high 32 bits) and arg2 = 5 (low 32 bits).
            encoder.handler.sendMessage(encoder.handler.obtainMessage(2,
                    (int) (timestamp >> 32), (int) timestamp, matrix));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startCameraPreview() {

        // The texture is created once and kept, so a reopened or switched camera attaches to the
        // same texture and SurfaceTexture.
        if (textureId == -1) {
            // generate a texture name
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            // bind to the texture in OpenGL
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    textureIds[0]);
            // set filtering
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // stop repeating( set clamp to edge!)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

            textureId = textureIds[0];
            // The SurfaceTexture feeds this texture, and its listener requests a render for each
            // frame.
            cameraTexture = new SurfaceTexture(textureId);
            cameraTexture.setOnFrameAvailableListener(frameListener);
        }

        Camera.Size previewSize;
        if (cameraProxy.camera != null) {
            previewSize = cameraProxy.camera.getParameters().getPreviewSize();
        } else {
            // No camera opened, for example after a failed switch: there is no preview to start.
            return;
        }
        // Image size follows the camera's current preview size; callers pass it on to the filter
        // and renderer.
        imageWidth = previewSize.width;
        imageHeight = previewSize.height;
        try {
            cameraProxy.camera.setPreviewTexture(cameraTexture);
            // Clearing the byte callback leaves the texture as the only frame consumer.
            cameraProxy.camera.setPreviewCallback(null);
            cameraProxy.camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets the texture rotation and flip for the open camera. */
    private void updateCameraTextureCoords() {
        // The front camera is mirrored horizontally, and the vertical flip is always the opposite:
        // front gives H true and V false, back gives H false and V true.
        boolean shouldFlipHorizontal = false;

        if (cameraProxy.cameraInfo != null
                && cameraProxy.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            shouldFlipHorizontal = true;
        }

        boolean shouldFlipVertical = !shouldFlipHorizontal;
        Log.d("CameraDisplay","lifecycle->CameraDisplay->handleCameraStart orientation = " + cameraProxy.getOrientation());
        // Landscape capture uses a fixed 180 rotation; otherwise the camera's reported orientation
        // is used.
        if(options.videoCaptureOrientation == UStreamingProfile.ORIENTATION_LANDSCAPE)
        {
            updateTextureCoords(180,shouldFlipHorizontal, shouldFlipVertical);
        }
        else 
        {
            updateTextureCoords(cameraProxy.getOrientation(),shouldFlipHorizontal, shouldFlipVertical);  
        }
    }

    private void updateTextureCoords(int rotate,boolean flipHorizontal, boolean flipVertical) {
        L.d("CameraDisplay","lifecycle->rotation->orientation:"+rotate+", flipHorizontal:"+flipHorizontal+", flipVertical:"+flipVertical);
        float textureCoords[] = TextureCoordinates.getCoordinates(
                Rotation.fromOrientation(rotate), flipHorizontal,
                flipVertical);
        // clear resets position and limit so the put writes from index 0; position(0) then rewinds
        // it for GL to read.
        textureBuffer.clear();
        textureBuffer.put(textureCoords).position(0);
    }

    /**
     * Called by CameraOpenTask on the GL thread after the filter is rebuilt; with no filter,
     * frameRenderer is stopped instead of being given the image size.
     */
    protected final void updateFilterSize() {
        if (filter != null) {
            filter.setViewport(surfaceWidth, surfaceHeight);
            filter.setImageSize(imageWidth, imageHeight);
        }
        if (frameRenderer != null) {
            frameRenderer.setViewport(surfaceWidth, surfaceHeight);
        }
        if (filter != null) {
            if (frameRenderer != null) {
                frameRenderer.setImageSize(imageWidth, imageHeight);
            }

        } else {
            frameRenderer.stop();
        }
    }

    /**
     * Runs CameraOpenTask on the GL thread, where the filter is rebuilt; the filter type goes to
     * CodecFactory.create and the encoder's filter type.
     */
    public final void openCamera(int filterType) {
        // GL work has to run on the render thread, so the task is queued there and a render is
        // requested afterwards.
        glSurfaceView.queueEvent(new CameraOpenTask(this, filterType));
        glSurfaceView.requestRender();
    }

    public final void resume() {
        Log.d("CameraDisplay","lifecycle->CameraDisplay->onResume");
        // Only the camera is opened here; its preview starts later, in onSurfaceChanged.
        paused = false;
        if (cameraProxy.camera == null) {
            cameraProxy.open(cameraId);
        }
        if (encoder != null) {
            EncoderControl.resume();
        }
    }

    public final void pause() {
        Log.d("CameraDisplay","lifecycle->CameraDisplay->onPause");
        // paused is set first so the GL callbacks stop using the camera, which is released on the
        // calling thread; GL objects are freed by a task on the GL thread, and only if a surface
        // was ready.
        paused = true;
        cameraProxy.release();
        if (surfaceReady) {
            glSurfaceView.queueEvent(new CameraReleaseTask(this));
        }
        if (encoder != null) {
            // The encoder's filter is released and its type reset to NONE, so it is rebuilt when
            // the type is next set.
            if (encoder.filter != null) {
                encoder.filter.release();
                encoder.filter = null;
                encoder.filterType = CodecType.NONE;
            }
        }
        surfaceReady = false;
    }

    public final void setFilterLevel(float filterOne, float filterTwo,
            float filterThree, float filterFour) {

        // A live BeautifyFilter gets the levels at once; otherwise they go to the statics that
        // onFilterInited applies later. Statics are not updated in the first case, so a rebuilt
        // filter gets the values stored earlier.
        if (filter != null && filter instanceof BeautifyFilter) {
            BeautifyFilter displayFilter = (BeautifyFilter) filter;
            L.d("BeautifyFilter","lifecycle->filter->CameraDisplay->setFilterLevel->("+filterOne+","+filterTwo+","+filterThree+","+filterFour+")");
            displayFilter.setFilterLevel(filterOne, filterTwo, filterThree,
                    filterFour);
        } else {
            beautyLevelOne = filterOne;
            beautyLevelTwo = filterTwo;
            beautyLevelThree = filterThree;
            beautyLevelFour = filterFour;
        }

        if (encoder != null) {
            // The encoder follows the same rule with its own static level fields.
            if (encoder.filter != null
                    && encoder.filter instanceof BeautifyFilter) {
                BeautifyFilter beautifyFilter
                        = (BeautifyFilter) encoder.filter;
                L.d("TextureMovieEncoder","lifecycle->filter->TextureMovieEncoder->setFilterLevel->("+filterOne+","+filterTwo+","+filterThree+","+filterFour+")");
                beautifyFilter.setFilterLevel(filterOne, filterTwo,
                        filterThree, filterFour);
            } else {
                EncoderControl.beautyLevelOne = filterOne;
                EncoderControl.beautyLevelTwo = filterTwo;
                EncoderControl.beautyLevelThree = filterThree;
                EncoderControl.beautyLevelFour = filterFour;
            }
        }
    }

    @Override
    public final void onFilterInited(Codec codec) {

        // Called once a filter that CameraOpenTask registered with this listener finishes init; it
        // applies the stored beauty levels.
        if (codec != null && codec instanceof BeautifyFilter) {
            BeautifyFilter beautifyFilter = (BeautifyFilter) codec;
            L.d("CameraDisplay","lifecycle->filter->CameraDisplay->onFilterInited->("+beautyLevelOne+","+beautyLevelTwo+","+beautyLevelThree+","+beautyLevelFour+")");
            beautifyFilter.setFilterLevel(beautyLevelOne,
                    beautyLevelTwo, beautyLevelThree, beautyLevelFour);
        }
    }

    public final void switchCamera(int cameraId) {
        if (cameraProxy != null) {
            this.cameraId = cameraId;
            cameraProxy.release();
            // Order matters: reopen the camera, start its preview, which reads the new preview
            // size, then recompute the coordinates and push the size on. If no camera opens,
            // startCameraPreview returns early and the old size stays.
            cameraProxy.open(this.cameraId);
            startCameraPreview();
            // The new camera has its own facing, orientation and preview size, as in
            // onSurfaceChanged.
            updateCameraTextureCoords();
            if (filter != null) {
                filter.setImageSize(imageWidth, imageHeight);
            }
            if (frameRenderer != null) {
                frameRenderer.setImageSize(imageWidth, imageHeight);
            }
        } else {
            L.w("CameraDisplay","camera->CameraDisplay->switchCamera failed, cameraProxy is null." );
        }
    }

    public final Camera getCamera() {
        if (cameraProxy != null) {
            // Null whenever no camera is open, for example after pause.
            return cameraProxy.camera;
        } else {
            return null;
        }
    }
}
