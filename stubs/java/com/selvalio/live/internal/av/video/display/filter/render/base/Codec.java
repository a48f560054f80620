/*
 * Stand-in for the SDK's GL filter base (a shader pass drawing one texture into the viewport).
 * Robolectric has no GL: it keeps the filter's state (initialised, viewport, image size) and
 * counts the frames drawn, so the display and encoder code around it runs.
 */
package com.selvalio.live.internal.av.video.display.filter.render.base;

import java.nio.FloatBuffer;

public class Codec {

    public interface Listener {
        void onFilterInited(Codec codec);
    }

    private Listener listener;
    private boolean initialized;
    protected int viewportWidth;
    protected int viewportHeight;
    protected int imageWidth;
    protected int imageHeight;
    protected long framesDrawn;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init() {
        initialized = true;
        if (listener != null) {
            listener.onFilterInited(this);
        }
    }

    public void setViewport(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void draw(int textureId, FloatBuffer vertices, FloatBuffer textureCoords) {
        if (initialized) {
            framesDrawn++;
        }
    }

    public void release() {
        initialized = false;
    }
}
