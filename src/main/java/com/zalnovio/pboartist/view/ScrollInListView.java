package com.zalnovio.pboartist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView placed inside a ScrollView: it measures all of its rows and takes their full height,
 * leaving the scrolling to the ScrollView.
 */
public class ScrollInListView extends ListView {

    public ScrollInListView(Context context) {
        super(context);
    }

    public ScrollInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollInListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
