/*
 * Stand-in for the SDK's texture encoder (a MediaCodec H.264 encoder fed from the display's EGL
 * context on its own thread). It keeps the thread and message protocol CameraDisplay drives
 * (0 start, 1 stop, 2 frame, 3 texture id, 4 new EGL context, 5 quit) and the encoder-side
 * filter, but encodes nothing: each frame goes to the stream muxer as its texture id and time.
 */
package com.selvalio.live.internal.av.video.encoder.texture;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvalio.live.internal.AVOptions;
import com.selvalio.live.internal.av.video.display.filter.beauty.BeautifyFilter;
import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;
import com.selvalio.live.internal.codec.factory.CodecFactory;
import com.selvalio.live.internal.codec.factory.CodecType;

import java.nio.ByteBuffer;

public class EncoderControl implements Runnable {

    public static float beautyLevelOne;
    public static float beautyLevelTwo;
    public static float beautyLevelThree;
    public static float beautyLevelFour;

    private static volatile EncoderControl current;

    public final Object lock = new Object();
    public boolean running;
    public boolean ready;
    public volatile boolean filterChanged;
    public Handler handler;
    public Codec filter;
    public int filterType = CodecType.NONE;

    private final Context context;
    private volatile boolean recording;
    private EncoderConfig config;
    private int textureId = -1;

    public static class EncoderConfig {
        final AVOptions options;
        final int width;
        final int height;
        final int bitrate;
        final EGLContext eglContext;

        public EncoderConfig(AVOptions options, int width, int height, int bitrate, EGLContext eglContext) {
            this.options = options;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.eglContext = eglContext;
        }
    }

    public EncoderControl(Context context) {
        this.context = context;
        current = this;
    }

    public boolean isRecording() {
        return recording;
    }

    /** After a pause the filter was released: have the encoder build it again. */
    public static void resume() {
        EncoderControl encoder = current;
        if (encoder != null) {
            encoder.filterChanged = true;
        }
    }

    /** Stops the running encoder and ends its thread. */
    public static void release() {
        EncoderControl encoder = current;
        if (encoder != null) {
            synchronized (encoder.lock) {
                if (encoder.handler != null) {
                    encoder.handler.sendEmptyMessage(1);
                    encoder.handler.sendEmptyMessage(5);
                }
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (lock) {
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handle(msg);
                }
            };
            ready = true;
            lock.notifyAll();
        }
        Looper.loop();
        synchronized (lock) {
            ready = false;
            running = false;
            handler = null;
        }
    }

    private void handle(Message msg) {
        switch (msg.what) {
            case 0:
                config = (EncoderConfig) msg.obj;
                recording = true;
                config.options.getMuxer().start();
                break;
            case 1:
                if (recording) {
                    recording = false;
                    config.options.getMuxer().stop();
                }
                break;
            case 2:
                if (recording) {
                    long timestampNs = (((long) msg.arg1) << 32) | (msg.arg2 & 0xffffffffL);
                    drawFrame(timestampNs);
                }
                break;
            case 3:
                textureId = msg.arg1;
                break;
            case 4:
                config = new EncoderConfig(config.options, config.width, config.height, config.bitrate,
                        (EGLContext) msg.obj);
                break;
            case 5:
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void drawFrame(long timestampNs) {
        if (filterChanged || (filter == null && filterType != CodecType.NONE)) {
            filterChanged = false;
            if (filter != null) {
                filter.release();
            }
            filter = filterType == CodecType.NONE ? null : CodecFactory.create(context, filterType);
            if (filter != null) {
                filter.init();
                filter.setViewport(config.width, config.height);
                if (filter instanceof BeautifyFilter) {
                    ((BeautifyFilter) filter).setFilterLevel(beautyLevelOne, beautyLevelTwo, beautyLevelThree,
                            beautyLevelFour);
                }
            }
        }
        if (filter != null) {
            filter.draw(textureId, null, null);
        }
        // Nothing is encoded here. Each frame goes to the muxer as a 12-byte record: the texture
        // id (4 bytes) followed by the nanosecond timestamp (8 bytes). The muxer gets the time in
        // milliseconds. For example, 2,500,000,000 ns becomes 2500 ms.
        byte[] frame = ByteBuffer.allocate(12).putInt(textureId).putLong(timestampNs).array();
        config.options.getMuxer().writeVideo(frame, frame.length, timestampNs / 1000000L);
    }
}
