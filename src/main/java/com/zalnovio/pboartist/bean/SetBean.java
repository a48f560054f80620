/*
 * Serializable holder for two lists of inner Item entries. Each Item can nest child Items in sub,
 * forming a tree, and is itself Serializable.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class SetBean implements Serializable {
    public class Item implements Serializable {
        public String id;
        public String type;
        public String img;
        public String icon;
        public String name;

        public List<Item> sub;

        public String video_cat_id;
        public String video_cat_name;
    }

    public List<Item> moduleList;

    public List<Item> list;
}
