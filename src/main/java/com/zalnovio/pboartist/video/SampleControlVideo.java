package com.zalnovio.pboartist.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Locale;

/**
 * The video detail screens' player. Adds what the screens read once a second for their time
 * gates and progress upload: the position and length in whole seconds and the position as text.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The start/pause button; the screens click it to start playback once the video is set up. */
    public View startButton() {
        return mStartButton;
    }

    /** Seconds played. */
    public int getCurrentPosition() {
        return getCurrentPositionWhenPlaying() / 1000;
    }

    /** Length of the video in seconds; 0 until it is known. */
    public int getTotalTime() {
        return getDuration() / 1000;
    }

    /**
     * The position as "mm:ss", or "hh:mm:ss" from one hour on (the screens put "00:" in front
     * below one hour, so both give hh:mm:ss).
     */
    public String getCurrentProcess() {
        int seconds = getCurrentPosition();
        if (seconds >= 60 * 60) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
