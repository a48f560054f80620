/*
 * One student's entry in a class, as strings; list lets the type also hold a list of such entries.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class ClassStudentBean {
    public String id;
    public String class_id;
    public String student_id;
    /**
     * Starts as "1" in every constructor, since none of them sets it.
     */
    public String status = "1";
    public String student_nickname;
    public String student_truename;
    public String student_avatar;
    public String student_phone;
    public String notice_num;

    public List<ClassStudentBean> list;

    public ClassStudentBean(String student_id, String student_nickname) {
        this.student_id = student_id;
        this.student_nickname = student_nickname;
    }

    public ClassStudentBean(String student_nickname) {
        this.student_nickname = student_nickname;
    }

    public ClassStudentBean() {
    }

}
