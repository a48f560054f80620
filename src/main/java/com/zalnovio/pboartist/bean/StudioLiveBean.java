/*
 * Holds a list of live entries, each an inner Item that carries its owner, class, category and
 * stream fields as strings.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class StudioLiveBean {
    /**
     * Item is a non-static inner class, so a new Item needs an enclosing StudioLiveBean instance;
     * every field starts null.
     */
    public class Item {
        public String name;
        public String nickname;
        public String img;
        public String class_id;
        public String uid;
        public String type;
        public String wy_cid;
        public String wy_name;
        public String wy_param;
        public String url;
        public String wy_http_pull_url;
        public String wy_hls_pull_url;
        public String live_id;
        public String cat_id;
        public String create_time;
        public String studio_id;
        public String hx_group_id;
        public String wy_pushurl;
        public String avatar;
        public String wy_rtmp_pull_url;
        public String wy_ctime;
        public String cat_name;
        public String user_id;
    }

    public List<Item> list;
}
