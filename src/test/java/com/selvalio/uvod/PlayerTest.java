/*
 * Checks reads through FileMediaDataSource, then plays the same source with UMediaPlayer on
 * Robolectric's ShadowMediaPlayer. A 100-byte file holding the values 0..99 makes every read
 * checkable by value. For playback, a media info provider reports a 2000 ms duration, so idling
 * the main looper past that length must fire the completion listener.
 */
package com.selvalio.uvod;

import com.selvalio.uvod.internal.media.FileMediaDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsALocalFileToTheEnd() throws Exception {
        File file = folder.newFile("clip.mp4");
        byte[] bytes = new byte[100];
        for (int i = 0; i < bytes.length; i++) {
            // Byte i holds the value i, so the byte at file offset n equals n.
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        FileMediaDataSource source = new FileMediaDataSource(file);
        assertEquals(100, source.getSize());
        byte[] buffer = new byte[6];
        // readAt(10, buffer, 2, 4) copies file bytes 10..13 into buffer[2..5] and returns the
        // count, 4. buffer[0] and buffer[1] stay zero.
        assertEquals(4, source.readAt(10, buffer, 2, 4));
        assertArrayEquals(new byte[]{0, 0, 10, 11, 12, 13}, buffer);

        // MediaInfo(2000, 0) gives every data source a 2000 ms duration and a 0 ms preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        UMediaProfile profile = new UMediaProfile();
        // KEY_START_ON_PREPARED set to 1 makes the player start once it is prepared, which
        // isPlaying then asserts.
        profile.setInteger(UMediaProfile.KEY_START_ON_PREPARED, 1);
        UMediaPlayer player = new UMediaPlayer();
        player.setMediaProfile(profile);
        boolean[] ended = {false};
        player.setOnCompletionListener(p -> ended[0] = true);
        player.setDataSource(source);
        player.prepareAsync();
        // A single idle runs the preparation callbacks posted to the main looper.
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(2000, player.getDuration());
        // 3 seconds of looper time goes past the 2-second clip, so playback reaches its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ended[0]);
        player.release();
    }
}
