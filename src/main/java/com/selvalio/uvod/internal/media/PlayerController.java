/*
 * Contract for a view controller that shows a player. ControllerProvider hands out the controller
 * and binds a UMediaPlayer to it. ControllerListener receives attach, size-change and progress
 * callbacks once registered with setListener, until removeListener drops it.
 */
package com.selvalio.uvod.internal.media;

import android.view.View;

import com.selvalio.uvod.UMediaPlayer;

public interface PlayerController {

    interface ControllerProvider {
        PlayerController getController();
        void bindPlayer(UMediaPlayer player);
    }

    interface ControllerListener {
        void onAttach(ControllerProvider controller);
        void onSizeChanged(ControllerProvider controller, int width, int height);
        void onProgress(ControllerProvider controller, int state, int duration, int buffer);
    }

    void setListener(ControllerListener listener);
    void removeListener(ControllerListener listener);

    View getView();
    boolean isReady();

    void setViewOffset(int x, int y);
    void setViewSize(int width, int height);
    void setScaleMode(int scaleMode);
    void seekTo(int msec);
}
