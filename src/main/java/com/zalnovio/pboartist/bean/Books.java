/*
 * Holds one goods record as public string fields plus a boolean selection flag, with constructors
 * for the common partial cases.
 */
package com.zalnovio.pboartist.bean;

public class Books {
    public String id;
    /** The resource's id as the screens pass it on (filled from the reply's "id" or "video_id"). */
    public String goods_id;
    public String goods_name;
    public String img;
    public String clicknum;

    /**
     * Stays "N" except when the three-argument constructor sets it.
     */
    public String is_public = "N";
    /**
     * Local selection flag, a boolean rather than a string like the other flags; every constructor
     * leaves it false.
     */
    public boolean isCheck = false;
    public String cat_id;
    public String description;
    public String content;
    public String sort;
    public String is_show;
    public String is_top;
    public String is_free;
    public String point;
    public String inventory;
    public String sales_volume;
    public String is_sale;
    public String is_delete;
    public String author;
    public String create_time;

    /**
     * Fills only name, image, id and click count; is_public keeps its "N" default and goods_id
     * stays null.
     */
    public Books(String goods_name, String img, String id, String clicknum) {
        this.goods_name = goods_name;
        this.img = img;
        this.id = id;
        this.clicknum = clicknum;
    }

    public Books(String goods_name, String img, String is_public) {
        this.goods_name = goods_name;
        this.img = img;
        this.is_public = is_public;
    }

    public Books(String goods_name, String img) {
        this.goods_name = goods_name;
        this.img = img;
    }

    public Books() {
    }
}
