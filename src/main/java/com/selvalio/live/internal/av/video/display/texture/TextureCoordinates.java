package com.selvalio.live.internal.av.video.display.texture;

/**
 * Quad corners for drawing a texture: VERTICES in clip space and TEXTURE_COORDS, both as x,y
 * pairs in the order bottom-left, bottom-right, top-left, top-right (a triangle strip).
 */
public final class TextureCoordinates {

    public static final float[] VERTICES = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    private TextureCoordinates() {
    }

    /**
     * Texture coordinates turned clockwise by the rotation, then mirrored: flipHorizontal
     * mirrors x, flipVertical mirrors y.
     */
    public static float[] getCoordinates(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = new float[TEXTURE_COORDS.length];
        for (int corner = 0; corner < 4; corner++) {
            float x = TEXTURE_COORDS[corner * 2];
            float y = TEXTURE_COORDS[corner * 2 + 1];
            for (int turn = 0; turn < rotation.ordinal(); turn++) {
                // a quarter turn clockwise about the texture's centre: (x, y) -> (y, 1 - x)
                float t = x;
                x = y;
                y = 1f - t;
            }
            coords[corner * 2] = flipHorizontal ? 1f - x : x;
            coords[corner * 2 + 1] = flipVertical ? 1f - y : y;
        }
        return coords;
    }
}
