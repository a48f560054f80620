/*
 * One video category with parent_id, a selection flag that starts false, and child categories in
 * sublist.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class VideoCatBean {
    public String video_cat_id;
    public String video_cat_name;
    public String parent_id;
    public String img;

    public String sort;
    public String is_show;
    public String create_time;

    public boolean flagSelected = false;

    public List<VideoCatBean> sublist;
}
