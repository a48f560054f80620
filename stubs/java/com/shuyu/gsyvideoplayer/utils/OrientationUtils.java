/*
 * Stand-in for GSYVideoPlayer's OrientationUtils: when enabled, turning the screen of a detail
 * activity to landscape takes its playing video into fullscreen, and back to portrait out of
 * it. GSYBaseActivityDetail enables it once the video is ready (if the screen asks for it) and
 * hands it each orientation change.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void onOrientationChanged(int orientation) {
        if (!enable || !player.isInPlayingState()) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !player.isIfCurrentIsFullscreen()) {
            player.startWindowFullscreen(activity, true, true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && player.isIfCurrentIsFullscreen()) {
            player.quitWindowFullscreen();
        }
    }
}
