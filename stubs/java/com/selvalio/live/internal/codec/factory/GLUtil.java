/*
 * Stand-in for the SDK's GL set-up helper (GL state for the camera display). Robolectric has no
 * GL, so there is nothing to set up.
 */
package com.selvalio.live.internal.codec.factory;

import javax.microedition.khronos.opengles.GL10;

public final class GLUtil {

    private GLUtil() {
    }

    public static void initGL(GL10 gl) {
    }
}
