/*
 * Stand-in for the native muxer libraries (libuffmpeg, libusdl, libuutil, libuext) behind
 * com.selvalio.live.internal.MediaX264Muxer, as a Robolectric shadow of its native methods.
 * Robolectric turns System.loadLibrary into a no-op in instrumented packages; the test config
 * src/test/resources/com/selvalio/robolectric.properties instruments com.selvalio.live.internal
 * and names this shadow. No encoding: options are kept by name, native_start connects to the
 * output_url through RtmpSink and posts event 907 (prepared) or 906 (error) back through
 * postEventFromNative, and each pushed buffer is sent as one packet (267 when the queue is full).
 */
package com.selvalio.stubs;

import com.selvalio.live.internal.MediaX264Muxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Implements(value = MediaX264Muxer.class, isInAndroidSdk = false)
public class ShadowMediaX264Muxer {

    private static final int PREPARED_ERROR = 906;
    private static final int PREPARED_SUCCESS = 907;
    private static final int BUFFER_OVERFLOW = 267;

    @RealObject
    private MediaX264Muxer real;
    private Object weakThiz;
    private final Map<String, String> options = new HashMap<>();
    private RtmpSink sink;

    @Implementation
    protected int native_init(Object weakThiz, int deviceid) {
        this.weakThiz = weakThiz;
        setHandle(1);
        return 0;
    }

    @Implementation
    protected void setNativeLogLevel(int level) {
    }

    /** Two-value options (vid_sw_width: capture, output) are kept as "capture,output". */
    @Implementation
    protected int native_set(String name, String value, String second) {
        options.put(name, second == null ? value : value + "," + second);
        return 0;
    }

    @Implementation
    protected int native_set(String name, byte[] value, long pts) {
        if (sink != null) {
            sink.offer("push_audio".equals(name) ? RtmpSink.AUDIO : RtmpSink.VIDEO, value, value.length, pts);
        }
        return 0;
    }

    @Implementation
    protected String native_get(String name) {
        return options.get(name);
    }

    @Implementation
    protected int native_start(int flags) {
        String url = options.get("output_url");
        sink = new RtmpSink(30, new RtmpSink.Listener() {
            @Override
            public void onOverflow() {
                post(BUFFER_OVERFLOW, 0);
            }

            @Override
            public void onSendFailed() {
                post(PREPARED_ERROR, -5);
            }
        });
        if (url != null && sink.connect(url, 3000)) {
            post(PREPARED_SUCCESS, 0);
            return 0;
        }
        post(PREPARED_ERROR, -5);
        return -5;
    }

    @Implementation
    protected int native_pause(int flags) {
        return 0;
    }

    @Implementation
    protected int native_stop() {
        if (sink != null) {
            sink.close();
        }
        return 0;
    }

    @Implementation
    protected int native_reset() {
        native_stop();
        options.clear();
        return 0;
    }

    @Implementation
    protected int native_release() {
        native_stop();
        return 0;
    }

    @Implementation
    protected void native_finalize() {
        native_release();
    }

    private void post(int what, int arg1) {
        try {
            Method m = MediaX264Muxer.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, Object.class);
            m.setAccessible(true);
            m.invoke(null, weakThiz, what, arg1, 0, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setHandle(long handle) {
        try {
            Field f = MediaX264Muxer.class.getDeclaredField("mNativeMediaExter");
            f.setAccessible(true);
            f.setLong(real, handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
