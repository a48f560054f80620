/*
 * Holds a list of inner Item entries, each with several ids, two image fields and a mark.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class SearchPicBean {
    public class Item {
        public String data_id;
        public String id;
        public String mix_data_id;
        public String teach_id;
        public String img;
        public String tmp_img;
        public String mark;

    }

    public List<Item> list;
}
