/*
 * Category node holding both cat and video-cat id and name pairs, a selection flag that starts
 * false, and child nodes in sublist.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class NewPicCatBean {
    public String cat_id;
    public String video_cat_id;
    public String video_cat_name;
    public String cat_name;
    public String img;

    public boolean flagSelected = false;

    public List<NewPicCatBean> sublist;
}
