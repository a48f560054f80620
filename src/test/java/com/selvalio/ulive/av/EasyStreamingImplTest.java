/*
 * Drives EasyStreamingImpl through prepare, preview and recording under Robolectric, collecting
 * every state and error its listener reports. setUp runs the SdkTestServer access step, registers
 * a front camera and initialises UStreamingContext before it builds the streaming object. tearDown
 * destroys that object, so each test starts with a new one. Each test publishes to one URL and
 * waits until a specific error shows up in the reports.
 */
package com.selvalio.ulive.av;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.selvalio.SdkTestServer;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingContext;
import com.selvalio.ulive.UStreamingProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.selvalio.SdkTestServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EasyStreamingImplTest {

    /**
     * State and Error values both land here in the order they are reported. The copy-on-write list
     * lets await read it while listener calls arrive from other threads.
     */
    private final List<Object> reports = new CopyOnWriteArrayList<>();
    private EasyStreamingImpl streaming;

    @Before
    public void setUp() throws Exception {
        SdkTestServer.access();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        UStreamingContext.init(RuntimeEnvironment.getApplication(), "secret");
        streaming = new EasyStreamingImpl();
        streaming.setOnStreamStateListener(new UStreamStateListener() {
            @Override
            public void onStateChanged(State state, Object extra) {
                reports.add(state);
            }

            @Override
            public void onStreamError(Error error, Object extra) {
                reports.add(error);
            }
        });
    }

    @After
    public void tearDown() {
        streaming.onDestroy();
    }

    /**
     * The publish path shared by both tests: prepare must return true, then a 640x360 preview on
     * an unattached SurfaceTexture starts, then recording.
     */
    private void publish(String url) {
        assertTrue(streaming.prepare(new UStreamingProfile.Builder().setStreamUrl(url).build()));
        streaming.startPreview(new SurfaceTexture(0), 640, 360);
        streaming.startRecording();
    }

    @Test
    public void publishEndsAtTheAccessRefusal() throws Exception {
        publish("rtmp://localhost:1935/live/s1");
        // The access refusal ends the publish before any connection attempt, so recording is off
        // and no CONNECTING state is ever reported.
        assertTrue(await(() -> reports.contains(UStreamStateListener.Error.SIGNATRUE_FAILED)));
        assertFalse(streaming.isRecording());
        assertFalse(reports.contains(UStreamStateListener.State.CONNECTING));
    }

    @Test
    public void anIpAddressWithoutHostIsNoStreamUrl() throws Exception {
        // With an IP address in place of a host name, the publish ends with INVALID_STREAMING_URL.
        publish("rtmp://127.0.0.1/live/s1");
        assertTrue(await(() -> reports.contains(UStreamStateListener.Error.INVALID_STREAMING_URL)));
    }
}
