/*
 * Wraps a native muxer. Construction loads four native libraries once per process, picks a Looper
 * for event delivery, and initializes native state with a weak reference to itself. Native code
 * reports events through postEventFromNative, which posts them to MuxerHandler, and the handler
 * calls eventListener on that Looper's thread. Weak references on both paths let the Java object
 * be collected while native code still holds a reference to it; events that arrive after
 * collection are dropped. The setOption overloads forward straight to native_set.
 */
package com.selvalio.live.internal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.selvalio.common.annotations.AccessedByNative;
import com.selvalio.common.annotations.CalledByNative;

import java.lang.ref.WeakReference;

public class MediaX264Muxer extends BaseMediaMuxer {

    /**
     * Read and written only inside the class lock in the constructor, so two threads constructing
     * at once load the libraries only a single time.
     */
    private static volatile boolean librariesLoaded = false;
    private static com.selvalio.live.internal.MediaX264Muxer.LibraryLoader libraryLoader = new com.selvalio.live.internal.MediaX264Muxer.LibraryLoader();

    // Names of the native libraries loaded by the muxer
    private static final String LIBUSDL_NAME = "usdl";
    private static final String LIBUTIL_NAME = "uutil";
    private static final String LIBUEXT_NAME = "uext";
    private static final String LIBUFFMPEG_NAME = "uffmpeg";

    public static class LibraryLoader {
        public void load(String library) throws UnsatisfiedLinkError, SecurityException {
            System.loadLibrary(library);
        }

        LibraryLoader() {
        }
    }

    private PowerManager.WakeLock wakeLock = null;
    /**
     * Starts at 2, but the constructor sets it to 1 before passing it to native_init as the
     * deviceid argument.
     */
    private int state = 2;
    private com.selvalio.live.internal.MediaX264Muxer.MuxerHandler eventHandler;
    public com.selvalio.live.internal.BaseMediaMuxer.NativeCallbackListener eventListener;
    @AccessedByNative
    private long mNativeMediaExter;

    public MediaX264Muxer(int type) {
        state = 1;
        synchronized (com.selvalio.live.internal.MediaX264Muxer.class) {
            // If any load throws, the flag stays false, and the next construction tries all four
            // loads again from the start.
            if (!librariesLoaded) {
                libraryLoader.load(LIBUFFMPEG_NAME);
                libraryLoader.load(LIBUSDL_NAME);
                libraryLoader.load(LIBUTIL_NAME);
                libraryLoader.load(LIBUEXT_NAME);
                librariesLoaded = true;
            }
        }

        Looper looper;

        // Events are delivered on the constructing thread if it has a Looper, and otherwise on the
        // main thread.
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new com.selvalio.live.internal.MediaX264Muxer.MuxerHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new com.selvalio.live.internal.MediaX264Muxer.MuxerHandler(this, looper);
        } else {
            // With no handler, postEventFromNative discards every event.
            eventHandler = null;
        }
        native_init(new WeakReference<com.selvalio.live.internal.BaseMediaMuxer>(this), state);
    }

    @CalledByNative
    protected static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, Object obj) {
        if (weakThiz == null)
            return;
        // The cast relies on the WeakReference that the constructor passed to native_init. If the
        // muxer has already been collected, get() returns null and the event is dropped.
        com.selvalio.live.internal.MediaX264Muxer mp = (com.selvalio.live.internal.MediaX264Muxer) ((WeakReference<com.selvalio.live.internal.BaseMediaMuxer>) weakThiz).get();
        if (mp == null) {
            return;
        }
        if (mp.eventHandler != null) {
            Message m = mp.eventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.eventHandler.sendMessage(m);
        }
    }

    /**
     * This two-string form maps name to category and value to type, and passes null as the option.
     */
    public final void setOption(String name, String value) throws IllegalStateException {
        native_set(name, value, null);
    }

    public final void setOption(String category, String type, String option) throws IllegalStateException {
        native_set(category, type, option);
    }

    public final void setOption(String name, byte[] value, long length) throws IllegalStateException {
        native_set(name, value, length);
    }

    @SuppressLint("Wakelock")
    public void updateWakeLock(boolean active) {
        if (state == 2) return;
    }

    public native void setNativeLogLevel(int level);

    private native int native_init(Object weakThiz, int deviceid);

    public native int native_start(int flags);

    private native int native_pause(int flags);

    public native int native_stop();

    public native int native_reset();

    public native int native_release();

    private native void native_finalize();

    private native int native_set(String category, String type, String option);

    private native int native_set(String name, byte[] value, long length);

    private native String native_get(String category);

    static final class MuxerHandler extends Handler {
        private WeakReference mMuxerWeakRef;

        public MuxerHandler(com.selvalio.live.internal.MediaX264Muxer mp, Looper looper) {
            super(looper);
            mMuxerWeakRef = new WeakReference(mp);
        }

        @Override
        public final void handleMessage(Message msg) {
            com.selvalio.live.internal.MediaX264Muxer mp = (com.selvalio.live.internal.MediaX264Muxer) mMuxerWeakRef.get();
            // Queued events are dropped if the muxer has been collected or if mNativeMediaExter is
            // 0.
            if (mp == null || mp.mNativeMediaExter == 0) {
                return;
            } else if (mp.eventListener != null) {
                // The listener receives arg1 as a decimal string and arg2 unchanged, the last
                // argument is always 0, and msg.obj is not passed on.
                mp.eventListener.onNativeCallbackEvent(mp, msg.what, "" + msg.arg1, msg.arg2, 0);
            }
        }
    }

}
