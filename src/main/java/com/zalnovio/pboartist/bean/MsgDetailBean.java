/*
 * Wraps a single inner Item under content; Item is non-static, so creating one needs an enclosing
 * MsgDetailBean instance.
 */
package com.zalnovio.pboartist.bean;

public class MsgDetailBean {
    public class Item {
        public String id;
        public String studio_id;
        public String name;
        public String img;
        public String create_time;
        public String work_id;
        public String is_top;
        public String mark;
        public String teacher_id;
        public String studio_session;
    }

    public Item content;
}
