package com.zalnovio.pboartist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when the content has been scrolled to the bottom, so the
 * screen can load its next page. One bottom event is sent per arrival; it is sent again once the
 * content has grown past the screen (a page came in) or loadingComponent() says the load is over.
 */
public class Scrollview extends ScrollView {
    private OnZdyScrollViewListener onZdyScrollViewListener;
    /** A bottom event was sent and its load has not ended yet. Set from worker threads too. */
    private volatile boolean loading = false;

    public Scrollview(Context context) {
        super(context);
    }

    public Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnZdyScrollViewListener(OnZdyScrollViewListener onZdyScrollViewListener) {
        this.onZdyScrollViewListener = onZdyScrollViewListener;
    }

    /**
     * The load started by the last bottom event is over (often: the page came back empty). The
     * next scroll at the bottom asks again.
     */
    public void loadingComponent() {
        loading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        int scrollRange = child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        boolean atBottom = t >= scrollRange - 1;
        if (!atBottom) {
            loading = false;
        } else if (!loading && onZdyScrollViewListener != null) {
            loading = true;
            onZdyScrollViewListener.ZdyScrollViewListener();
        }
    }

    public interface OnZdyScrollViewListener {
        void ZdyScrollViewListener();
    }
}
