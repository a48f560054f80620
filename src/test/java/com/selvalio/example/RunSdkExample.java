/*
 * Drives SdkExample through a whole session inside Robolectric: prepare the stream on a layout,
 * bring its preview surface up by hand, publish, then play a local file and release. Between
 * steps, settle lets real time pass while draining the main looper, so work on other threads can
 * post back and be handled. SdkExample's log lines are printed with a "== " prefix.
 */
package com.selvalio.example;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvalio.common.util.SdkServer;
import com.selvalio.live.widget.UAspectFrameLayout;
import com.selvalio.stubs.AccessServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs SdkExample in Robolectric (README, the SDK): a front camera, the access server stand-in on
 * a free local port unless -Dselvalio.server is given, a 3 s media file. Not one of the tests:
 * mvn test -Dtest=RunSdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunSdkExample {

    @Test
    public void run() throws Exception {
        // A server given on the command line wins; otherwise a local one on a free port is started
        // and its URL set.
        if (System.getProperty(SdkServer.PROPERTY) == null) {
            System.setProperty(SdkServer.PROPERTY, new AccessServer(0).baseUrl());
        }
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registers a front camera with orientation 270 for the camera code to find.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // Every media source reports a 3000 ms length and a 100 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        Application app = RuntimeEnvironment.getApplication();

        SdkExample example = new SdkExample(app, line -> System.out.println("== " + line));
        UAspectFrameLayout layout = new UAspectFrameLayout(app);
        example.prepareStream(layout);
        // the preview surface comes up, as it does once a device shows the layout
        SurfaceView surface = (SurfaceView) layout.getChildAt(0);
        // Robolectric creates no real surface, so each registered callback is told it was created,
        // as a display would do.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        settle(1);
        example.publish();
        settle(3);

        // Only the file's existence matters; the length the player reports comes from the media
        // info provider above.
        File file = new File(app.getCacheDir(), "example.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        example.play(file);
        settle(1);
        // Moves the looper clock 4 s ahead, past the 3 s length, so playback can reach its end
        // before release.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        example.release();
    }

    private static void settle(int seconds) throws InterruptedException {
        // Ten rounds per second, each draining the main looper and then sleeping 100 ms of real
        // time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
