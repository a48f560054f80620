package com.zalnovio.pboartist.live.model;

import java.io.Serializable;

/**
 * A live room. The live list only declares a list of these; the rooms it shows are
 * YxLiveRoomListBean entries.
 */
public class LiveRoom implements Serializable {
}
