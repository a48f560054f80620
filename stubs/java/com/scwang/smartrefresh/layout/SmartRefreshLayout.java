/*
 * Stand-in for SmartRefreshLayout 1.x: a layout around one content view (the first child) with a
 * header and a footer strip. Pulling the content down at its top starts a refresh, pulling it up
 * at its bottom starts a load; both call the OnRefreshLoadMoreListener and last until
 * finishRefresh()/finishLoadMore(). autoRefresh() starts a refresh from code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int NONE = 0, REFRESH = 1, LOAD = 2;

    private final TextView header, footer;
    private final int touchSlop, threshold;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true, enableLoadMore = true;
    private boolean refreshing, loading;
    private float downY;
    private int pull = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        header = strip(context);
        footer = strip(context);
    }

    private static TextView strip(Context context) {
        TextView strip = new TextView(context);
        strip.setGravity(Gravity.CENTER);
        strip.setVisibility(GONE);
        return strip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * The listener setters return nothing in this stub, while the library returns the layout
     * itself so setter calls can be chained.
     */
    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Shows the refreshing header and calls onRefresh, as a pull down would. */
    public boolean autoRefresh() {
        if (!enableRefresh) {
            return false;
        }
        // In this stub the header appears at once and onRefresh runs before autoRefresh returns.
        // The library first animates the header open and only then reports the refresh.
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        // The header and the footer vanish at once in this stub, with no delay and no closing
        // animation, unlike the library, which animates them closed.
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pull == NONE) {
            return track(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !busy());
        }
        float dy = ev.getY() - downY;
        int distance = (int) Math.max(0, (pull == REFRESH ? dy : -dy) / 2);
        TextView strip = pull == REFRESH ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean armed = distance >= threshold;
                strip.setText(pull == REFRESH ? (armed ? "释放立即刷新" : "下拉可以刷新")
                        : (armed ? "释放立即加载" : "上拉加载更多"));
                show(strip, distance);
                return true;
            case MotionEvent.ACTION_UP:
                int which = pull;
                pull = NONE;
                if (distance < threshold) {
                    strip.setVisibility(GONE);
                } else if (which == REFRESH) {
                    startRefresh();
                } else {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                strip.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    /** Watches a gesture until it becomes a pull this layout may take; true once it has. */
    private boolean track(MotionEvent ev) {
        if (busy() || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    pull = REFRESH;
                } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    pull = LOAD;
                }
                break;
            default:
                break;
        }
        return pull != NONE;
    }

    private boolean busy() {
        return refreshing || loading || !isEnabled();
    }

    private void show(TextView strip, int height) {
        strip.setVisibility(VISIBLE);
        strip.getLayoutParams().height = height;
        strip.requestLayout();
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        show(header, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        show(footer, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }
}
