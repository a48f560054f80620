/*
 * One item inside a work list, linked by work_id, with image, title, video and owner ids; list
 * lets the type carry a list of items.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class WorkListContentBean {

    public String img;
    public String title;
    public String id;
    public String studio_id;
    public String name;
    public String teacher_id;
    public String video;
    public String student_id;
    public String create_time;
    public String work_id;
    public String cat_id;

    public List<WorkListContentBean> list;

}
