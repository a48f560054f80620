/*
 * Stand-in for PictureSelector 2.x's tools.ScreenUtils: the screen width in pixels.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
