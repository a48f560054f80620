/*
 * Groups student pictures by date. Each inner BeanItem pairs a date string with a list of
 * ChildItem images, which carry read flags and a comment count.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class StuPicBean {
    public class BeanItem {
        public String date;
        public List<ChildItem> imglist;

        public class ChildItem {
            public String id;
            public String img;
            public String student_id;
            public String create_time;
            public String is_read;
            public String is_read2;
            public String comment_num;

        }
    }

    public List<BeanItem> list;

}
