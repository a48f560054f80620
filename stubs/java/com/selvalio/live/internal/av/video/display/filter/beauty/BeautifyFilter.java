/*
 * Stand-in for the SDK's beauty (skin smoothing) GL filter: keeps the four levels it is given.
 */
package com.selvalio.live.internal.av.video.display.filter.beauty;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class BeautifyFilter extends Codec {

    protected final float[] levels = new float[4];

    public BeautifyFilter(Context context) {
    }

    public void setFilterLevel(float smooth, float tender, float white, float saturation) {
        levels[0] = smooth;
        levels[1] = tender;
        levels[2] = white;
        levels[3] = saturation;
    }
}
