/*
 * Stand-in for soundrecorderutils' PlaybackDialogFragment: a dialog that plays a RecordingItem's
 * file or URL with MediaPlayer, with a play/pause button, a seek bar and the time played out of
 * the item's length. It stops and releases the player when closed.
 */
package com.sid.soundrecorderutils;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

public class PlaybackDialogFragment extends DialogFragment {

    private static final String ARG_ITEM = "recording_item";

    private final Handler handler = new Handler();
    private RecordingItem item;
    private MediaPlayer player;
    private boolean prepared;
    private SeekBar seekBar;
    private TextView time;
    private Button play;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                seekBar.setProgress(player.getCurrentPosition());
                showTime(player.getCurrentPosition());
                handler.postDelayed(this, 200);
            }
        }
    };

    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        item = (RecordingItem) getArguments().getSerializable(ARG_ITEM);
        Context context = inflater.getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        seekBar = new SeekBar(context);
        seekBar.setMax(Math.max(item.getLength(), 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(progress);
                    showTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        time = new TextView(context);
        play = new Button(context);
        play.setText("播放");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(time);
        root.addView(play);
        showTime(0);
        return root;
    }

    private void togglePlay() {
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(item.getFilePath());
            } catch (IOException | RuntimeException e) {
                player.release();
                player = null;
                time.setText("无法播放");
                return;
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    seekBar.setMax(Math.max(mp.getDuration(), 1));
                    mp.start();
                    handler.post(tick);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(tick);
                    seekBar.setProgress(0);
                    showTime(0);
                    play.setText("播放");
                }
            });
            player.prepareAsync();
            play.setText("暂停");
        } else if (!prepared) {
            return;
        } else if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
            play.setText("播放");
        } else {
            player.start();
            handler.post(tick);
            play.setText("暂停");
        }
    }

    private void showTime(int positionMs) {
        time.setText(format(positionMs) + " / " + format(item.getLength()));
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        super.onDestroyView();
    }
}
