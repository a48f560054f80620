/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical layout that holds the
 * refreshable view between a pull-down and a pull-up indicator. Dragging down while the view is at
 * its top, or up while it is at its bottom, far enough and letting go starts a refresh and calls
 * the listener; onRefreshComplete() hides the indicator again. The ptrMode attribute (or setMode)
 * chooses the ways allowed; the default is BOTH.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final int NONE = 0, START = 1, END = 2;

    private final T refreshableView;
    private final Indicator header, footer;
    private final int touchSlop, threshold;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private int pull = NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.BOTH.ordinal())];
            a.recycle();
        }
        // The layout's attributes (numColumns, spacing, divider...) are meant for the inner view;
        // id, visibility and padding stay with this layout.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        refreshableView.setPadding(0, 0, 0, 0);
        header = new Indicator(context, "下拉刷新", "松开立即刷新", "正在刷新...");
        footer = new Indicator(context, "上拉加载更多", "松开立即加载", "正在加载...");
        placeHeader(header);
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        placeFooter(footer);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the pull-down indicator above the refreshable view. */
    protected void placeHeader(View indicator) {
        addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts the pull-up indicator below the refreshable view. */
    protected void placeFooter(View indicator) {
        addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh or load started by a pull: both indicators go away. */
    public final void onRefreshComplete() {
        refreshing = false;
        header.hide();
        footer.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pull == NONE) {
            // Nothing under the finger took the gesture (an empty list, say): follow it here.
            return track(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPull());
        }
        float dy = ev.getY() - downY;
        int distance = (int) Math.max(0, (pull == START ? dy : -dy) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                indicator().showPull(distance, distance >= threshold);
                return true;
            case MotionEvent.ACTION_UP:
                boolean armed = distance >= threshold;
                int which = pull;
                pull = NONE;
                if (armed) {
                    startRefresh(which);
                } else {
                    (which == START ? header : footer).hide();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                indicator().hide();
                pull = NONE;
                return true;
            default:
                return true;
        }
    }

    /** Watches a gesture until it turns into a pull this view may take; true once it has. */
    private boolean track(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
                    pull = START;
                } else if (dy < -touchSlop && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
                    pull = END;
                }
                break;
            default:
                break;
        }
        return pull != NONE;
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && !refreshing && isEnabled();
    }

    private Indicator indicator() {
        return pull == START ? header : footer;
    }

    private void startRefresh(int which) {
        refreshing = true;
        (which == START ? header : footer).showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (which == START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The strip that grows with the pull and says what letting go will do. */
    static final class Indicator extends FrameLayout {
        private final TextView label;
        private final String pullText, releaseText, refreshingText;

        Indicator(Context context, String pullText, String releaseText, String refreshingText) {
            super(context);
            this.pullText = pullText;
            this.releaseText = releaseText;
            this.refreshingText = refreshingText;
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setVisibility(GONE);
            addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        void showPull(int height, boolean armed) {
            label.setText(armed ? releaseText : pullText);
            setLabelHeight(height);
        }

        void showRefreshing() {
            label.setText(refreshingText);
            setLabelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        void hide() {
            label.setVisibility(GONE);
        }

        private void setLabelHeight(int height) {
            label.setVisibility(VISIBLE);
            label.getLayoutParams().height = height;
            label.requestLayout();
        }
    }
}
