/*
 * One banner with image and link; list lets the type also hold a list of banners.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class Banner {
    public String id;
    public String img;
    public String href;

    public String cat_id;
    public String studio_id;
    public List<Banner> list;
}
