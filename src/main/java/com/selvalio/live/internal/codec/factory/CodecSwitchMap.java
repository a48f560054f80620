/*
 * Fills the lookup table that CodecFactory.create reads at index type minus one. Each try block
 * first reads one CodecType field and only then stores a case label at a fixed index, so a
 * NoSuchFieldError skips only that entry.
 */
package com.selvalio.live.internal.codec.factory;

/**
 * Maps {@link CodecType} constants to the case labels used by {@link CodecFactory}.
 * A constant that is missing at runtime is simply left unmapped.
 */
final class CodecSwitchMap {
    /**
     * Sized by CodecType.values(). The fixed indexes written below go up to 49, so the table needs
     * at least 50 slots, and any slot left unwritten stays 0.
     */
    static final int[] typeMap = new int[CodecType.values().length];

    static {
        try {
            int value = CodecType.BEAUTIFY;
            typeMap[6] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.VIDEO;
            typeMap[44] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.H264;
            typeMap[43] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.H265;
            typeMap[45] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.AUDIO;
            typeMap[46] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.RTMP;
            typeMap[47] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.FLV;
            typeMap[48] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = CodecType.HARDWARE_AUDIO;
            typeMap[49] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
