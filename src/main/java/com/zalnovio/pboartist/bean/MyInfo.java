/*
 * Profile record for a user with personal, family, address, role and account fields, all strings.
 * The type nests twice: user_msg and user_detail each hold another MyInfo, so one object can carry
 * both the user's own profile and a student profile. The getters read only this instance's fields
 * and never look into the nested objects.
 */
package com.zalnovio.pboartist.bean;

public class MyInfo {
    public String blood;   //血型
    public String height;   //身高
    public String weight;   //体重
    public String user_status;

    public String id_num;
    public String admission_date;   //入学时间
    public String leave_school_date;   //离校时间

    public String parent_id;
    public String parent_f;
    public String parent_f_phone;
    public String parent_m;
    public String parent_m_phone;
    public String parent_o;
    public String parent_o_phone;
    public String province;
    public String city;
    public String county;
    public String detail_address;
    public String dormitory_room_id;

    public String avatar;
    public String qq;
    public String weixin;
    public String signature;
    public String is_teacher;
    public String is_top_teacher;
    public String is_studio_admin;
    public String is_studio_assistant;
    public String is_studio_governor;

    public String uid;
    public String phone;
    public String email;
    public String sex;
    public String group_id;
    public String birthday;
    public String studio_id;
    public String point;
    public String balance;    //款
    public String nickname;
    public String truename;
    public String study_expiration_time;
    public String remaining_study_days;
    public String studio_name;
    public String username;
    public String studio_session;
    public String is_graduate;
    public String school;

    /**
     * Three extra expiry strings kept apart from study_expiration_time; getStudyExpirationTime
     * returns only the unnumbered one.
     */
    public String study_expiration_time1;
    public String study_expiration_time2;
    public String study_expiration_time3;

    public MyInfo user_msg;     //本人信息
    public MyInfo user_detail;  //学员信息

    public MyInfo getUser_msg() {
        return user_msg;
    }



    public String getPoint() {
        return point;
    }

    /**
     * Returns remaining_study_days unchanged as a string, null until set; callers that need a
     * number must parse it.
     */
    public String getRemainingStudyDays() {
        return remaining_study_days;
    }

    public String getStudyExpirationTime() {
        return study_expiration_time;
    }
}
