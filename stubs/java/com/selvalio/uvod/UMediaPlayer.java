/*
 * Stand-in for the player SDK's UMediaPlayer (an ijkplayer engine with native decoders), over the
 * platform android.media.MediaPlayer. A UMediaProfile's start-on-prepared (non-zero) starts
 * playback once prepared; an IMediaDataSource is read through android.media.MediaDataSource.
 */
package com.selvalio.uvod;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.IOException;

import merge.tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class UMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(UMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(UMediaPlayer player);
    }

    private final MediaPlayer player = new MediaPlayer();
    private UMediaProfile profile = new UMediaProfile();
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public UMediaPlayer() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (profile.getInteger(UMediaProfile.KEY_START_ON_PREPARED) != 0) {
                    mp.start();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(UMediaPlayer.this);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(UMediaPlayer.this);
                }
            }
        });
    }

    public void setMediaProfile(UMediaProfile profile) {
        this.profile = profile;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setDataSource(final IMediaDataSource source) throws IOException {
        player.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }
}
