/*
 * Holds one article-style record as public string fields. It can also act as a wrapper whose
 * ArticleMsg, msg or list fields carry nested records of the same type. It is Serializable, so
 * instances can go through Java serialization.
 */
package com.zalnovio.pboartist.bean;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    public String title_font_color;
    public String title;
    public String clicknum;
    public String img;
    public String file;
    public String video_name;
    public String pubtime;
    public String is_top;
    public String bigimg;
    public String is_show;
    public String content;
    public String cat_id;
    public String article_id;
    public String description;
    public String keywords;
    public String sort;
    public String href;
    public String author;
    public String province;
    /**
     * Defaults to "N" unless the three-argument constructor sets it; the two-argument and empty
     * constructors keep the default.
     */
    public String is_public = "N";
    public String id;
    public Article ArticleMsg;

    public Article msg;
    public List<Article> list;
    public String question;
    public String answer;
    public List<String> imglist;

    public Article(String title, String img, String is_public) {
        this.title = title;
        this.img = img;
        this.is_public = is_public;
    }

    public Article(String title, String img) {
        this.title = title;
        this.img = img;
    }

    public Article() {
    }
}
