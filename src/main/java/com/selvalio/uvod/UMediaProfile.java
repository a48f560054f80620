/*
 * Stores one player instance's options as boxed values in a single string-keyed map. The KEY_
 * constants name the options, and typed setters and getters read and write that one map. A value
 * keeps the box its setter created, so each getter must match the setter used for that key. getMap
 * hands out the same map for callers that read every entry, and clear empties it.
 */
package com.selvalio.uvod;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link UMediaPlayer}播放实例配置
 */
public class UMediaProfile {

    public static final String KEY_RENDER_NO = "render-no";
    /**
     * 使用SurfaceView显示播放视频
     */
    public static final String KEY_RENDER_SURFACUE = "render-surface";
    /**
     * 使用TextureView显示播放视频
     */
    public static final String KEY_RENDER_TEXTURE = "render-texture";
    /**
     * live-streaming
     * <p>
     * 播放直播模式开关
     */
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    /**
     * start-on-prepared
     * <p>
     * 准备完毕后是否自动开始播放
     */
    public static final String KEY_START_ON_PREPARED = "start-on-prepared";
    /**
     * enable-detached-surface-texture
     * <p>
     * 开启或关闭 SurfaceTexture
     * <p>
     */
    public static final String KEY_ENABLE_DETACHED_SURFACE_TEXTURE = "enable-detached-surface-texture";
    /**
     * mediacodec
     * <p>
     * 设置开启或关闭H264硬件解码
     */
    public static final String KEY_MEDIACODEC = "mediacodec";
    /**
     * mediacodec-auto-rotate
     * <p>
     * 设置是否已开启MediaCodec的画面自动旋转
     */
    public static final String KEY_MEDIACODEC_AUTO_ROTATE = "mediacodec-auto-rotate";
    /**
     * mediacodec-handle-resolution-change
     * <p>
     * 设置是否由MediaCodec处理分辨率变化
     */
    public static final String KEY_MEDIACODEC_HANDLE_RESOLUTION_CHANGE = "mediacodec-handle-resolution-change";
    /**
     * mediacodec-hevc
     * <p>
     * 设置开启或关闭H265硬件解码
     */
    public static final String KEY_MEDIACODEC_HEVC = "mediacodec-hevc";

    /**
     * packet-buffering
     * <p>
     * 开启或关闭数据包缓冲
     */
    public static final String KEY_PACKET_BUFFERING = "packet-buffering";
    /**
     * opensles
     * <p>
     * 开启或关闭 opensles 硬件能力
     */
    public static final String KEY_OPENSLES = "opensles";
    /**
     * overlay-format
     * <p>
     * 设置图像格式
     * <p>
     *
     */
    public static final String KEY_OVERLAY_FORMAT = "overlay-format";
    /**
     * framedrop
     * <p>
     * 设置丢帧
     * <p>
     */
    public static final String KEY_FRAME_DROP = "framedrop";
    public static final String KEY_HTTP_DETECT_RANGE_SUPPORT = "http-detect-range-support";
    public static final String KEY_SKIP_LOOP_FILTER = "skip_loop_filter";
    public static final String KEY_ENABLE_BACKGROUND_PLAY = "enable-background-play";

    /**
     * 最大缓冲大小
     */
    public static final String KEY_MAX_BUFFER_SIZE = "max-buffer-size";
    /**
     * 最大缓存时长
     */
    public static final String KEY_MAX_CACHED_DURATION = "max-cached-duration";
    /**
     * 第一次停止缓存
     */
    public static final String KEY_FIRRT_HIGH_WATER_MARK_MS = "first-high-water-mark-ms";
    /**
     * 继续缓存
     */
    public static final String KEY_NEXT_HIGH_WATER_MARK_MS = "next-high-water-mark-ms";
    /**
     * 最大比例数最下限
     */
    public static final String KEY_LAST_HIGH_WATER_MARK_MS = "last-high-water-mark-ms";

    /**
     * read-frame-timeout
     * <p>
     * 设置读取数据帧的超时时长
     * <p>
     *
     */
    public static final String KEY_READ_FRAME_TIMEOUT = "read-frame-timeout";
    /**
     * probesize
     * <p>
     * 设置检测视频数据大小<br>
     */
    public static final String KEY_PROBESIZE = "probesize";
    /**
     * prepare-timeout
     * <p>
     * 设置准备播放超时时间<br>
     */
    public static final String KEY_PREPARE_TIMEOUT = "prepare-timeout";

    /**
     * max-reconnect-count
     * <p>
     * 设置最大重连次数<br>
     */
    public static final String KEY_MAX_RECONNECT_COUNT = "max-reconnect-count";

    /**
     * min-prepare-timeout-reconnect-interval
     * <p>
     * 设置准备播放超时后重连的最小间隔<br>
     */
    public static final String KEY_MIN_PREPARE_TIMEOUT_RECONNECT_INTERVAL = "min-prepare-timeout-reconnect-interval";

    /**
     * min-read-frame-timeout-reconnect-interval
     * <p>
     * 设置读取数据超时后重连的最小间隔<br>
     */
    public static final String KEY_MIN_READ_FRAME_TIMEOUT_RECONNECT_INTERVAL = "min-read-frame-timeout-reconnect-interval";

    /**
     * min-frames
     * <p>
     * 设置最小的prepare缓冲帧数<br>
     */
    public static final String KEY_MIN_FRAMES = "min-frames";
    public static final String FV_FORMAT__Auto = "";
    public static final String FV_FORMAT__RGB__565 = "";
    public static final String FV_FORMAT__RGB__888 = "";
    public static final String FV_FORMAT__RGBX_8888 = "";
    public static final String FV_FORMAT__OPENGL_ES2 = "";
    public static final String FV_FORMAT__YV12 = "";

    /**
     * 设置 Media IO 的回调， 此回调由用户实现，播放器将会通过此回调取到底层数据
     * <p>
     */
    public static final String KEY_USING_MEDIA_DATASOURCE = "using-mediadatasource";

    /**
     * This is the only store for every option. A key can be any string, not just the constants
     * above, and a later set on the same key replaces the earlier value whatever its type.
     */
    private Map<String, Object> values = new HashMap<>();

    public final boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /**
     * A missing key gives 0, so an unset option and one set to 0 read the same. If the key was
     * stored through setLong or setFloat, the cast throws ClassCastException because the stored
     * box is not an Integer.
     */
    public final int getInteger(String key) {
        if (values.containsKey(key)) return (int) values.get(key);
        return 0;
    }

    /**
     * Works like the one-argument form but the caller picks the fallback. For example,
     * getInteger(KEY_MAX_RECONNECT_COUNT, 3) returns 3 until that key is set.
     */
    public final int getInteger(String key, int defaultValue) {
        if (values.containsKey(key)) return (int) values.get(key);
        return defaultValue;
    }

    /**
     * There is no default here. An unset key yields null, and unboxing null throws
     * NullPointerException, so the key must have been set through setLong first.
     */
    public final long getLong(String key) {
        return (long) values.get(key);
    }

    /**
     * The precondition is the same as for getLong: the key must hold a Float, as stored by
     * setFloat.
     */
    public final float getFloat(String key) {
        return (float) values.get(key);
    }

    /**
     * The test is containsKey, not a null check, so a key explicitly set to null returns null
     * rather than defaultValue.
     */
    public final String getString(String key, String defaultValue) {
        return values.containsKey(key) ? (String) values.get(key) : defaultValue;
    }

    /**
     * The value is autoboxed to Integer, and only getInteger can read it back without a cast
     * failure.
     */
    public final void setInteger(String key, int value) {
        values.put(key, value);
    }

    public final void setLong(String key, long value) {
        values.put(key, value);
    }

    public final void setFloat(String key, float value) {
        values.put(key, value);
    }

    public final void setString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns the backing map itself, so entries added or removed through it change what the
     * getters return afterwards.
     */
    public Map<String, Object> getMap() {
        return values;
    }

    /**
     * Removes every option in place and returns this same profile, so a reset can be used inside
     * an expression.
     */
    public final UMediaProfile clear() {
        values.clear();
        return this;
    }

}
