/*
 * A category node with name, id and image, using sublist for child nodes and list for a top-level
 * collection of nodes.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class Cart {
    public String video_cat_id;
    public String video_cat_name;
    public String img;
    public List<Cart> sublist;
    public List<Cart> list;

    public Cart(String video_cat_name) {
        this.video_cat_name = video_cat_name;
    }

    public Cart() {
    }
}
