/*
 * Stand-in for the SDK's camera frame renderer (draws the camera's OES texture, on screen or into
 * an offscreen texture for a filter). Robolectric has no GL: it keeps its state and hands back a
 * texture id of its own for offscreen draws.
 */
package com.selvalio.live.internal.av.video.display.filter.render;

import android.content.Context;

import java.nio.FloatBuffer;

public class FrameProcessor {

    public float[] textureTransformMatrix;
    private boolean initialized;
    private int offscreenTexture = -1;
    private int viewportWidth;
    private int viewportHeight;
    private int imageWidth;
    private int imageHeight;

    public FrameProcessor(Context context) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init() {
        initialized = true;
    }

    public void setViewport(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void drawFrame(int textureId, FloatBuffer vertices, FloatBuffer textureCoords) {
    }

    /** Draws into the offscreen texture and returns its id. */
    public int drawFrameOffscreen(int textureId) {
        if (offscreenTexture == -1) {
            offscreenTexture = textureId + 1;
        }
        return offscreenTexture;
    }

    public void stop() {
        offscreenTexture = -1;
    }

    public void release() {
        stop();
        initialized = false;
    }
}
