/*
 * Stand-in for the SDK's audio encoder module. CodecFactory hands its modules out as display
 * filters; this one draws the frame through unchanged.
 */
package com.selvalio.live.internal.media.codec.engine.module.base.impl;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class AudioEncoder extends Codec {

    public AudioEncoder(Context context) {
    }
}
