/*
 * Stand-in for the SDK's video encoder module. CodecFactory hands its modules out as display
 * filters; this one draws the frame through unchanged.
 */
package com.selvalio.live.internal.media.codec.engine.module.base.impl;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class VideoEncoder extends Codec {

    public VideoEncoder(Context context) {
    }
}
