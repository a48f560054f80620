/*
 * An id and image pair; its only constructor requires both.
 */
package com.zalnovio.pboartist.bean;

public class SelectBean {
    public String id;
    public String img;

    public SelectBean(String id, String img) {
        this.id = id;
        this.img = img;
    }
}
