/*
 * Builds the Codec implementation for an integer type. create subtracts one from the type, reads
 * that slot of CodecSwitchMap.typeMap, and switches on the stored case label to construct one of
 * eight classes with the given Context. Slots that were never filled hold 0, so the switch falls
 * through to null.
 */
package com.selvalio.live.internal.codec.factory;

import android.content.Context;

import com.selvalio.live.internal.av.video.display.filter.beauty.BeautifyFilter;
import com.selvalio.live.internal.av.video.display.filter.render.base.Codec;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.AudioEncoder;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.FlvMuxer;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.H264Encoder;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.H265Encoder;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.RtmpOutput;
import com.selvalio.live.internal.media.codec.engine.module.base.impl.VideoEncoder;
import com.selvalio.live.internal.media.codec.engine.module.extra.HardwareAudioEncoder;

public final class CodecFactory {
    static {
        // Forces CodecType to be initialized.
        int first = CodecType.NONE;
    }

    /**
     * The type must lie between 1 and typeMap.length, or the array read throws. For example, a
     * type of 7 reads typeMap[6], which holds 1, and yields a BeautifyFilter.
     */
    public static Codec create(Context context, int type) {
        switch (CodecSwitchMap.typeMap[type - 1]) {
            case 1:
                return new BeautifyFilter(context);
            case 2:
                return new VideoEncoder(context);
            case 3:
                return new H264Encoder(context);
            case 4:
                return new H265Encoder(context);
            case 5:
                return new AudioEncoder(context);
            case 6:
                return new RtmpOutput(context);
            case 7:
                return new FlvMuxer(context);
            case 8:
                return new HardwareAudioEncoder(context);
            default:
                return null;
        }
    }
}
