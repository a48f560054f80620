package com.zalnovio.pboartist.live.activity;

import com.zalnovio.pboartist.activitys.YueKaoActivity;

/**
 * A link live room (an outside room's page, LiveRoomUrl, titled LiveRoomName): the web page screen.
 */
public class LiveTestActivity extends YueKaoActivity {
}
