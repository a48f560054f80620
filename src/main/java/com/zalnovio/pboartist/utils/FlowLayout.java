package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hot-search tags' row-wrapping layout: the tag library's FlowLayout under the app's name.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
