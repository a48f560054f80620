/*
 * Tells whether the device counts as a tablet, by its screen size class.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.content.res.Configuration;

public class CheckUtil {

    /** A tablet: a large or extra-large screen. */
    public static boolean isPad(Context context) {
        // Masks out the size bits, so both large and xlarge screens pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
