/*
 * One collected item record, Serializable. article_title starts empty rather than null, and
 * is_public and check start at "N".
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class CollectInfo implements Serializable {
    public String id;
    public String user_id;
    public String type;
    public String article_id;
    public String article_title = "";
    public String collect_time;
    public String is_public = "N";
    public String check = "N";

    public String cover;
    public String img;
    public String cat_id;

    public List<CollectInfo> list;
}
