/*
 * Holds a list of comments on an image; each is an inner CommenntItem with text, an image array
 * and voice fields.
 */
package com.zalnovio.pboartist.bean;

import java.util.Arrays;
import java.util.List;

public class PicCommentBean {
    public class CommenntItem {

        public String id;
        public String img_id;
        public String student_id;
        public String teacher_id;
        public String comment_text;
        public String comment_img[];
        public String comment_voice;
        public String comment_time;
        public String is_read;

        /**
         * Prints every field except the three teacher_ fields declared below it. comment_img goes
         * through Arrays.toString, so a null array prints "null" and an array of two paths prints
         * them bracketed and comma-separated, e.g. [a.jpg, b.jpg].
         */
        @Override
        public String toString() {
            return "CommenntItem{" +
                    "id='" + id + '\'' +
                    ", img_id='" + img_id + '\'' +
                    ", student_id='" + student_id + '\'' +
                    ", teacher_id='" + teacher_id + '\'' +
                    ", comment_text='" + comment_text + '\'' +
                    ", comment_img=" + Arrays.toString(comment_img) +
                    ", comment_voice='" + comment_voice + '\'' +
                    ", comment_time='" + comment_time + '\'' +
                    ", is_read='" + is_read + '\'' +
                    '}';
        }

        public String teacher_truename;
        public String teacher_nickname;
        public String teacher_phone;
    }

    public List<CommenntItem> list;
}
