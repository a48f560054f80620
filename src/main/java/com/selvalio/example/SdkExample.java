package com.selvalio.example;

import android.content.Context;

import com.selvalio.live.UEasyStreaming;
import com.selvalio.live.UStreamingProfile;
import com.selvalio.live.widget.UAspectFrameLayout;
import com.selvalio.uvod.UMediaPlayer;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.internal.PlayerService;
import com.selvalio.uvod.internal.media.FileMediaDataSource;

import java.io.File;
import java.io.IOException;

/**
 * The SDK in short: prepares a live stream (profile, camera preview in a layout), asks to
 * publish it (the publish access check answers; a refusal comes as event 1009) and plays a local
 * file with the player. Each step's outcome goes to the Output.
 */
public final class SdkExample {

    public interface Output {
        void print(String line);
    }

    private final Context context;
    private final Output out;
    private UEasyStreaming streaming;

    public SdkExample(Context context, Output out) {
        this.context = context;
        this.out = out;
    }

    /** Portrait 640x480 capture to rtmp://localhost:1935/live/example; the preview goes into the layout. */
    public UEasyStreaming prepareStream(UAspectFrameLayout preview) {
        streaming = new UEasyStreaming(context);
        streaming.setStreamingStateListener(new UEasyStreaming.UStreamingStateListener() {
            @Override
            public void onStateChanged(int what, Object extra) {
                out.print("stream event " + what + ": " + extra);
            }
        });
        UStreamingProfile profile = new UStreamingProfile.Builder()
                .setStream(new UStreamingProfile.Stream("localhost:1935", "live/example"))
                .setVideoCaptureOrientation(UStreamingProfile.ORIENTATION_PORTRAIT)
                .build();
        streaming.setAspectWithStreamingProfile(preview, profile);
        return streaming;
    }

    /** Asks the access server to publish; recording starts only if it allows it. */
    public void publish() {
        out.print("publish requested");
        streaming.startRecording();
    }

    /** Plays the file from its start as soon as it is prepared. */
    public UMediaPlayer play(final File file) throws IOException {
        UMediaProfile profile = new UMediaProfile();
        profile.setInteger(UMediaProfile.KEY_START_ON_PREPARED, 1);
        UMediaPlayer player = new UMediaPlayer();
        player.setMediaProfile(profile);
        player.setOnPreparedListener(new UMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(UMediaPlayer player) {
                out.print("playing " + file.getName() + " (" + player.getDuration() + " ms): " + player.isPlaying());
            }
        });
        player.setOnCompletionListener(new UMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(UMediaPlayer player) {
                out.print("played " + file.getName() + " to the end");
            }
        });
        player.setDataSource(new FileMediaDataSource(file));
        PlayerService.setPlayer(player);
        player.prepareAsync();
        return player;
    }

    public void release() {
        if (streaming != null) {
            streaming.onDestroy();
        }
        PlayerService.setPlayer(null);
    }
}
