package com.selvalio.live.internal.av.video.display.texture;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /** The rotation for an orientation in degrees; any multiple of 90, negative ones too. */
    public static Rotation fromOrientation(int degrees) {
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            case 0:
                return NORMAL;
            default:
                throw new IllegalArgumentException("orientation " + degrees + " is not a multiple of 90");
        }
    }
}
