/*
 * Width of the display, in pixels, from the context's resources.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class GetScreenWH {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
