/*
 * One video record, Serializable, with check fields, a collection id and a list field so the type
 * can also hold a page of videos.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable {
    /**
     * is_public and check both start at "N", and nothing here changes them; mob_img is a list
     * while mob_img_html is a single string.
     */
    public String is_public = "N";
    public String video_id;
    public String video_name;
    public String img;
    public String clicknum;
    public String pubtime;
    public String file;
    public String is_top;
    public String author;
    public String authorImg;
    public String collect_num;
    public String mob_text;
    public String video_cat_id;
    public String is_show;
    public String nickname;
    public String avatar;

    public String is_check;
    public String is_free;
    public String check_time;
    public String check_admin;
    public String check_result;
    public String check_reason;
    public String status_zh;
    public String video_collect_id;
    public String sort;

    public String check = "N";

    public List<Video> list;

    public List<String> mob_img;
    public String mob_img_html;
    public String user_id;
}
