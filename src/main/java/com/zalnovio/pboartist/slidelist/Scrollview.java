package com.zalnovio.pboartist.slidelist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view around the swipe-to-delete list: the same bottom-loading scroll view as
 * view.Scrollview.
 */
public class Scrollview extends com.zalnovio.pboartist.view.Scrollview {

    public Scrollview(Context context) {
        super(context);
    }

    public Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
