/*
 * Counts for a studio, each kept as a string rather than a number.
 */
package com.zalnovio.pboartist.bean;

public class StudioCountBean {
    public String student_num;
    public String teacher_num;
    public String class_num;
    public String current_num;
    public String last_num;

    public String member_num;
    public String member_vip_num;
}
