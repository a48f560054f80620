/*
 * Details of one class with its teacher and assistant fields; classMsg lets a wrapper carry the
 * detail as a nested object.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class ClassDetailBean implements Serializable {
    public String studio_id;
    public String teacher_id;
    public String class_name;
    public String student_num;
    public String create_time;
    public String hx_group_id;
    public String sort;

    public String teacher_nickname;
    public String teacher_truename;
    public String teacher_avatar;
    public String teacher_phone;
    public String assistant_teacher;
    /**
     * Each Assist is an inner, non-static class, so every instance is tied to an enclosing
     * ClassDetailBean. It is Serializable, so the list can be serialized along with its outer
     * object.
     */
    public List<Assist> assistant_teacher_list;

    public String assistant_nickname;
    public String assistant_truename;

    public String assistant_phone;
    public String id;
    public ClassDetailBean classMsg;
    public String studio_session;

    public class Assist implements Serializable {
        public String assistant_nickname;
        public String assistant_truename;
        public String assistant_phone;
        public String assistant_avatar;
    }
}
