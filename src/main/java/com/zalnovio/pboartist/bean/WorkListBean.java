/*
 * One work list entry, Serializable, with owner, category and visibility fields; list lets the
 * type carry a list of entries.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class WorkListBean implements Serializable {
    public String name;
    public String work_id;
    public String studio_id;
    public String teacher_id;
    public String student_id;
    public String class_auth;
    public String cat_id;
    public String cat_name;
    public String sort;
    public String is_public;
    public String is_top;
    public String teacher_name;

    public String studio_session;

    /**
     * Boolean selection flag that starts false, unlike is_public and is_top, which stay strings.
     */
    public boolean is_check = false;

    public List<WorkListBean> list;
}
