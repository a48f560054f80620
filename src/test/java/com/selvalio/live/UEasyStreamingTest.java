/*
 * Starts recording against the shared refusing access server and checks that the access check
 * stops it. The signature-failure state must arrive carrying the server's message, and recording
 * must never start. The request the SDK sent must hold the host taken from the stream address.
 */
package com.selvalio.live;

import android.app.Application;

import com.selvalio.SdkTestServer;
import com.selvalio.live.widget.UAspectFrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.selvalio.SdkTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UEasyStreamingTest {

    @Test
    public void publishEndsAtTheAccessRefusal() throws Exception {
        String refusals = SdkTestServer.access().baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        UEasyStreaming.initStreaming("member-key");
        UEasyStreaming streaming = new UEasyStreaming(app);
        Map<Integer, Object> events = new ConcurrentHashMap<>();
        // Keeps the latest payload for each state code.
        streaming.setStreamingStateListener(events::put);
        streaming.setAspectWithStreamingProfile(new UAspectFrameLayout(app), new UStreamingProfile.Builder()
                .setStream(new UStreamingProfile.Stream("localhost:1935", "live/s1")).build());

        streaming.startRecording();
        // await runs the looper for up to 10 s; the server URL serves as the failure message.
        assertTrue(refusals, await(() -> events.containsKey(UEasyStreaming.State.MEDIA_INFO_SIGNATRUE_FAILED)));
        assertTrue(events.get(UEasyStreaming.State.MEDIA_INFO_SIGNATRUE_FAILED).toString().contains("refused"));
        assertFalse(events.containsKey(UEasyStreaming.State.START_RECORDING));
        JSONObject request = new JSONObject(SdkTestServer.access().lastAccessRequest());
        // The host is sent without the port given in "localhost:1935".
        assertEquals("localhost", request.getString("domain"));
        assertEquals("1.2.9", request.getString("version"));
        // Same length as the fixed signature checked in SdkRulesTest.
        assertEquals(32, request.getString("sign").length());
        streaming.onDestroy();
    }
}
