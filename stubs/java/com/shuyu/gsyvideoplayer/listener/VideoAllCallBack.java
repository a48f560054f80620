/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack, reduced to the events the player stand-in
 * reports: the video is ready, the player entered or left fullscreen. objects: title, player.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
