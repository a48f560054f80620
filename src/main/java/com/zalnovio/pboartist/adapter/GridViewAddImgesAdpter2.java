package com.zalnovio.pboartist.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The second image grid of the lesson screens (local photos); same grid as GridViewAddImgesAdpter.
 */
public class GridViewAddImgesAdpter2 extends GridViewAddImgesAdpter {

    public GridViewAddImgesAdpter2(List<Map<String, Object>> datas, Context c, List<String> newList) {
        super(datas, c, newList);
    }
}
