/*
 * Holds a list of studio videos, each an inner Item with id, images, mob_text, class, teacher and
 * video fields.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class StudioVideoBean {
    public class Item {
        public String id;
        public String img;
        public String mob_img;
        public String mob_text;
        public String class_id;
        public String studio_id;

        public String pubtime;
        public String teacher_id;
        public String video;
        public String video_name;
    }

    public List<Item> list;
}
