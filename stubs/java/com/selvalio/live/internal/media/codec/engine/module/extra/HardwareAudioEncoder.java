/*
 * Stand-in for the SDK's hardware audio encoder module. CodecFactory hands its modules out as
 * display filters; this one draws the frame through unchanged.
 */
package com.selvalio.live.internal.media.codec.engine.module.extra;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;

public class HardwareAudioEncoder extends Codec {

    public HardwareAudioEncoder(Context context) {
    }
}
