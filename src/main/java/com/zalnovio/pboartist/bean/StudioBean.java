/*
 * Flat account record for a user in a studio, with role, points and balance all as strings.
 */
package com.zalnovio.pboartist.bean;

public class StudioBean {
    public String nickname;
    public String phone;
    public String uid;
    public String username;
    public String group_id;
    public String point;
    public String is_teacher;
    public String email;
    public String avatar;
    public String balance;
    public String studio_id;
}
