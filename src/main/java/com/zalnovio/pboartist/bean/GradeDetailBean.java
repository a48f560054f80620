/*
 * One person's record with contact, class and account fields, Serializable; list lets the type
 * also hold a list of such records.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class GradeDetailBean implements Serializable {
    public String phone;
    public String group_id;
    public String username;
    public String sortLetters;  //显示数据拼音的首字母
    public String sex;


    public String uid;
    public String email;
    public String point;
    public String nickname;
    public String studio_id;
    /**
     * Selection flag kept as a string that starts at "N", just as all_num starts at "0"; no
     * constructor changes either one.
     */
    public String isChecked = "N";
    public String avatar;

    public String balance;
    public String all_num = "0";

    public String class_name;
    public String truename;
    public String study_expiration_time;
    public String is_teacher;
    public List<GradeDetailBean> list;

    public GradeDetailBean(String nickname) {
        this.nickname = nickname;
    }

    public GradeDetailBean(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public GradeDetailBean() {
    }
}
