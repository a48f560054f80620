/*
 * Stand-in for the SDK's H.265 encoder codec module. CodecFactory hands its modules out as display
 * filters; this one draws the frame through unchanged.
 */
package com.selvalio.live.internal.media.codec.engine.module.base.impl;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class H265Encoder extends Codec {

    public H265Encoder(Context context) {
    }
}
