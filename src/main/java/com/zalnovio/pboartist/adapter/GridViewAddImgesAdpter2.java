package com.zalnovio.pboartist.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The second image grid of the lesson screens (local photos and the lesson's uploaded images); same
 * grid as GridViewAddImgesAdpter, deleting uploaded images through Course&delimg2 (type 1).
 */
public class GridViewAddImgesAdpter2 extends GridViewAddImgesAdpter {

    public GridViewAddImgesAdpter2(List<Map<String, Object>> datas, Context c, List<String> newList) {
        super(datas, c, newList);
        setType(1);
    }
}
