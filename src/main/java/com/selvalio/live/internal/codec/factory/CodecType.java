package com.selvalio.live.internal.codec.factory;

/**
 * Ids of the codec modules CodecFactory builds (CodecSwitchMap maps id - 1 to a module). Ids run
 * from 1 to 50; those not named here have no module. The two MEDIA_CODEC encode modes are what
 * the recorder asks for: hardware encoding draws the camera as it is, software encoding goes
 * through the beauty filter.
 */
public final class CodecType {

    public static final int NONE = 0;
    public static final int MEDIA_CODEC_AVC_HARD_ENCODE = 1;
    public static final int BEAUTIFY = 7;
    public static final int MEDIA_CODEC_AVC_SOFT_ENCODE = BEAUTIFY;
    public static final int H264 = 44;
    public static final int VIDEO = 45;
    public static final int H265 = 46;
    public static final int AUDIO = 47;
    public static final int RTMP = 48;
    public static final int FLV = 49;
    public static final int HARDWARE_AUDIO = 50;

    private static final int COUNT = 50;

    private CodecType() {
    }

    /** Every id, 1 to 50. */
    public static int[] values() {
        int[] ids = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }
}
