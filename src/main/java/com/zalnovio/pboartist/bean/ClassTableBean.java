/*
 * One timetable entry with day, time and course fields, Serializable; list lets it hold a list of
 * entries.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class ClassTableBean implements Serializable {
    public String id;
    public String course_time;
    public String course_num;
    public String course_id;
    public String remark;
    public String day;
    public String course_name;
    public String video_id;

    public List<ClassTableBean> list;
    public String img;

}
