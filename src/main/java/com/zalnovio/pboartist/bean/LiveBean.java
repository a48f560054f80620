/*
 * Holds a list of inner Item entries, each with a video name and a key.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class LiveBean {
    public class Item{
        public String video_name;
        public String orig_video_key;
    }
    public List<Item> videoList;
}
