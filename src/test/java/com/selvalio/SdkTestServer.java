package com.selvalio;

import com.selvalio.common.util.SdkServer;
import com.selvalio.stubs.AccessServer;

import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** One refusing access server on a free local port for the SDK's tests, and a wait. */
public final class SdkTestServer {

    private static AccessServer server;

    public static synchronized AccessServer access() throws IOException {
        if (server == null) {
            server = new AccessServer(0);
            System.setProperty(SdkServer.PROPERTY, server.baseUrl());
        }
        return server;
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper's clock on until the condition holds, 10 s at most. */
    public static boolean await(Condition condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.met()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
