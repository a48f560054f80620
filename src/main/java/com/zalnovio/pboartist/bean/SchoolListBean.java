/*
 * One article summary for a studio; list lets the same type carry a page of such summaries.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class SchoolListBean {
    public String article_id;
    public String title;
    public String clicknum;
    public String pubtime;
    public String cat_id;
    public String studio_id;
    public String mob_text;
    public List<SchoolListBean> list;
}
