/*
 * Checks pieces of the streaming SDK that need no device, under Robolectric. These are the access
 * request's signature and body, reading of the access answer, checking and adjusting of audio and
 * video options, and the choice of a device config entry. Each test builds its input directly and
 * asserts the values the SDK hands back.
 */
package com.selvalio;

import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.internal.model.CloudConfig;
import com.selvalio.live.internal.model.LiveAccessResult;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.av.AVOptions;
import com.selvalio.ulive.helper.AVOptionsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Rules the SDK's own logic keeps: request signing, the access answer, options, device config. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void accessRequestIsSignedWithDomainKeyAndTime() throws Exception {
        // The signature of a fixed domain, key and time string must equal a fixed hex digest;
        // lower-casing lets the SDK produce either case.
        assertEquals("60f274287f0fb29ae672daf701579d8c",
                LiveAccessResult.sign("example.com", "key", "1700000000").toLowerCase());
        // The JSON from buildRequest carries the action, the domain list, and the last constructor
        // argument as sign.
        JSONObject request = new JSONObject(new LiveAccessResult("example.com", "publish",
                Collections.singletonList("example.com"), "1.2.9", "1700000000", "s1").buildRequest());
        assertEquals("publish", request.getString("action"));
        assertEquals("example.com", request.getJSONArray("domains").getString(0));
        assertEquals("s1", request.getString("sign"));
    }

    @Test
    public void accessAnswerIsReadAsSentAndAnythingElseFails() throws Exception {
        // A refusal reply is parsed field by field into success, code and message.
        LiveAccessResult answer = new LiveAccessResult("d", "publish", null, "1.2.9", "1", "s")
                .parse("{\"success\":false,\"code\":-4,\"message\":\"refused\"}");
        assertFalse(answer.success);
        assertEquals(-4, answer.code);
        assertEquals("refused", answer.message);
        // A reply that is not JSON must fail with IOException rather than yield a result.
        try {
            answer.parse("<html>not found</html>");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void optionsAreCheckedBroughtIntoRangeAndSizedByOrientation() {
        AVOptions options = new AVOptions();
        options.videoFPS = 60;
        options.mediacdoecAVCBitRate = 10;
        options.audioBitrate = 64;
        options.audioChannels = 2;
        options.audioSampleRate = 12345;
        options.captureOrientation = UStreamingProfile.ORIENTATION_PORTRAIT;
        // A sample rate of 12345 is refused, while 60 fps and a bitrate of 10 are not: once the
        // rate is 44100, validate passes.
        try {
            AVOptionsHelper.validate(options);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        options.audioSampleRate = 44100;
        AVOptionsHelper.validate(options);
        AVOptionsHelper.normalize(options);
        // normalize brings 60 fps down to 30 and raises a bitrate of 10 to 100.
        assertEquals(30, options.videoFPS);
        assertEquals(100, options.mediacdoecAVCBitRate);
        // A default profile with portrait capture gives a 360x640 output and a capture width of
        // 640.
        AVOptionsHelper.applyProfile(options, new UStreamingProfile.Builder().build());
        assertEquals(360, options.videoOutputWidth);
        assertEquals(640, options.videoOutputHeight);
        assertEquals(640, options.videoCaptureWidth);
    }

    @Test
    public void deviceConfigTakesTheEntryForEncodingCameraAndOrientation() throws Exception {
        // Only the second entry names MEDIA_X264, with camera_id 1 and orientation 1; the first is
        // MEDIA_CODEC.
        String content = "{\"ret_code\":0,\"enabled\":1,\"configs\":["
                + "{\"encoding\":\"MEDIA_CODEC\",\"video_bitrate\":50},"
                + "{\"encoding\":\"MEDIA_X264\",\"camera_id\":1,\"orientation\":1,\"video_bitrate\":80}]}";
        CloudConfig config = CloudConfig.parse(UEasyStreaming.UEncodingType.MEDIA_X264, 1, 1, content);
        assertEquals(1, config.enabled);
        assertEquals(80, config.options.videoBitRate);
        // With the second argument 0 instead of 1, no entry fits and options stays null.
        assertNull(CloudConfig.parse(UEasyStreaming.UEncodingType.MEDIA_X264, 0, 1, content).options);
    }
}
