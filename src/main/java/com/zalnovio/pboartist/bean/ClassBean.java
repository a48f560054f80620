/*
 * One class record as strings, Serializable; its list field lets the same type hold a list of
 * classes.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class ClassBean implements Serializable {
    public String id;
    public String student_sex_num1;
    public String student_sex_num2;
    public String class_name;
    public String studio_id;
    public String teacher_id;
    public String student_num;
    public String create_time;
    public String hx_group_id;
    public String is_exist;

    public List<ClassBean> list;

    /**
     * Sets only id and name; the one-argument form sets just the name and leaves id null.
     */
    public ClassBean(String id, String class_name) {
        this.id = id;
        this.class_name = class_name;
    }
    public ClassBean(String class_name) {
        this.class_name = class_name;
    }
    public ClassBean() {
    }
}
