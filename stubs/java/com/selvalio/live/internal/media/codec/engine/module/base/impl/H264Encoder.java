/*
 * Stand-in for the SDK's H.264 encoder codec module. CodecFactory hands its modules out as display
 * filters; this one draws the frame through unchanged.
 */
package com.selvalio.live.internal.media.codec.engine.module.base.impl;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class H264Encoder extends Codec {

    public H264Encoder(Context context) {
    }
}
