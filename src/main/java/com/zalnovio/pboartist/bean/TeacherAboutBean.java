/*
 * One item tied to a teacher. The type also holds three lists of itself, list, dataList and
 * teachList, so one object can carry several groups.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class TeacherAboutBean {
    public String id;
    public String title;
    public String is_free;
    public String clicknum;
    public String img;
    public String tmp_img;
    public String cat_id;
    public String province;
    public String city;
    public String user_id;
    public String author;
    public List<TeacherAboutBean> list;

    public List<TeacherAboutBean> dataList;
    public List<TeacherAboutBean> teachList;
}
