/*
 * Android service paired with a static slot holding the current UMediaPlayer. setPlayer swaps
 * players, stopping and releasing the old one, and getPlayer returns whatever is held.
 */
package com.selvalio.uvod.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selvalio.uvod.UMediaPlayer;

public class PlayerService extends Service {

    private static UMediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayerService.class);
    }

    public static void start(Context context) {
        context.startService(createIntent(context));
    }

    /**
     * Passing the instance already held does nothing. Passing null releases the current player and
     * leaves the slot empty.
     */
    public static void setPlayer(UMediaPlayer player) {
        if (PlayerService.player != null && PlayerService.player != player) {
            if (PlayerService.player.isPlaying()) PlayerService.player.stop();
            PlayerService.player.release();
            PlayerService.player = null;
        }

        PlayerService.player = player;
    }

    public static UMediaPlayer getPlayer() {
        return player;
    }
}
