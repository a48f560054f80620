/*
 * Holds string keys: two command names, plus intent extra keys for a praise count and a
 * barrage-message flag.
 */
package com.zalnovio.pboartist.live;

public class DemoConstants {
    // 接受礼物和点赞信息的透传通道
    public static final String CMD_GIFT = "cmd_gift";
    public static final String CMD_PRAISE = "cmd_live_praise";
    public static final String EXTRA_PRAISE_COUNT = "live_praise_count";
    public static final String EXTRA_IS_BARRAGE_MSG = "is_barrage_msg";
}
