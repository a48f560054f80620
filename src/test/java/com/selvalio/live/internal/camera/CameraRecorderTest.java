/*
 * Checks CameraRecorder end to end against a local TCP listener. A background thread accepts one
 * connection on a loopback port and counts the bytes it reads until the stream ends. The test
 * registers a front camera with Robolectric's ShadowCamera, points the recorder's output URL at
 * that port, prepares the recorder and creates a preview surface. It then starts recording, waits
 * for notify event 907, pushes one preview frame and checks that bytes arrive. Releasing the
 * recorder must close the connection, which the drain thread sees as end of stream.
 */
package com.selvalio.live.internal.camera;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.selvalio.live.internal.AVOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import static com.selvalio.SdkTestServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraRecorderTest {

    @Test
    public void preparesThePreviewAndPushesFramesOnceTheMuxerIsReady() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 1 is enough because only the
        // recorder connects.
        final ServerSocket rtmp = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final AtomicLong received = new AtomicLong();
        final AtomicBoolean ended = new AtomicBoolean();
        Thread drain = new Thread(() -> {
            try (Socket s = rtmp.accept(); InputStream in = s.getInputStream()) {
                byte[] buffer = new byte[65536];
                // read returns -1 at end of stream, so the loop ends only when the recorder closes
                // the socket, and only then is ended set. An exception skips that step and leaves
                // ended false.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    received.addAndGet(n);
                }
                ended.set(true);
            } catch (Exception ignored) {
            }
        });
        // A daemon thread, so an accept that never returns cannot keep the JVM running after the
        // test.
        drain.setDaemon(true);
        drain.start();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera under index CAMERA_FACING_FRONT in Robolectric's camera
        // list, so the recorder has a camera to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        Application app = RuntimeEnvironment.getApplication();

        CameraRecorder recorder = new CameraRecorder(app);
        AVOptions options = AVOptions.createDefaultAVOptions();
        options.outputUrl = "rtmp://localhost:" + rtmp.getLocalPort() + "/live/s1";
        recorder.setOptions(options);
        // A copy-on-write list, because the listener may add events on another thread while await
        // reads the list.
        List<Integer> events = new CopyOnWriteArrayList<>();
        recorder.setNotifyListener((sender, what, msg, arg1, arg2) -> events.add(what));
        boolean[] previewing = {false};
        recorder.setPreparedListener(() -> previewing[0] = true);
        recorder.prepare();
        recorder.surfaceCreated(new SurfaceView(app).getHolder());
        // The prepared listener must already have fired by the time surfaceCreated returns.
        assertTrue(previewing[0]);

        recorder.startRecording();
        // The frame is pushed only after event 907, which the assertion message names as the muxer
        // being prepared. await polls until the event appears or gives up.
        assertTrue("muxer prepared", await(() -> events.contains(907)));
        // 640 * 480 * 3 / 2 = 460800 bytes is one 640x480 frame at 12 bits per pixel, the size of
        // an NV21 preview frame.
        shadowOf(recorder.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // The threshold of 640 * 480 = 307200 bytes is two thirds of the 460800-byte raw frame.
        assertTrue("frames sent", await(() -> received.get() > 640 * 480));
        recorder.release();
        assertTrue("stream closed on release", await(ended::get));
        rtmp.close();
    }
}
