/*
 * One teacher profile with contact, body, address and studio fields, all strings; list lets the
 * type carry a list of teachers. Both user_id and teacher_id are kept, and nothing here links
 * them.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class Teacher {
    public String nickname;
    public String qq;
    public String weixin;
    public String signature;
    public String avatar;
    public String truename;
    public String user_id;
    public String teacher_name;
    public String height;
    public String weight;
    public String sex;
    public String birthday;
    public String content;
    public String sort;
    public String teacher_id;
    public String city;
    public String province;
    public String county;
    public String detail_address;
    public String studio_id;
    public List<Teacher> list;
}
