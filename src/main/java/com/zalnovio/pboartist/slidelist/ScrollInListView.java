/*
 * Watches every gesture in dispatchTouchEvent before the list sees it. The down records the start
 * point and the row under it. A mostly leftward move past the touch slop turns the gesture into a
 * swipe that the list no longer receives. The up of a swipe places the popup button over that
 * row's right end. slidePosition keeps the swiped row until the next down, and the button's click
 * reads it.
 */
package com.zalnovio.pboartist.slidelist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * List inside a scroll view whose rows can be swiped to the left: the swipe shows a delete button
 * at the row's right end, and tapping it reports the row to the DelButtonClickListener. A touch
 * anywhere else on the list hides the button again.
 */
public class ScrollInListView extends com.zalnovio.pboartist.view.ScrollInListView {
    private DelButtonClickListener delButtonClickListener;
    private PopupWindow deleteWindow;
    private Button delButton;
    private int touchSlop;
    private float downX, downY;
    private int slidePosition = INVALID_POSITION;
    /**
     * True from the move that starts a swipe until its up or cancel; while true, events bypass the
     * list.
     */
    private boolean sliding = false;

    public ScrollInListView(Context context) {
        super(context);
        init(context);
    }

    public ScrollInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        delButton = new Button(context);
        delButton.setText("删除");
        delButton.setTextColor(Color.WHITE);
        delButton.setBackgroundColor(Color.parseColor("#D32F2F"));
        deleteWindow = new PopupWindow(delButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
                if (delButtonClickListener != null && slidePosition != INVALID_POSITION) {
                    delButtonClickListener.clickHappend(slidePosition);
                }
            }
        });
    }

    public void setDelButtonClickListener(DelButtonClickListener delButtonClickListener) {
        this.delButtonClickListener = delButtonClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (deleteWindow.isShowing()) {
                    // this touch only hides the button
                    deleteWindow.dismiss();
                    // Returning false on the down means the rest of this gesture is not delivered
                    // here, so it neither scrolls nor clicks a row.
                    return false;
                }
                downX = ev.getX();
                downY = ev.getY();
                slidePosition = pointToPosition((int) downX, (int) downY);
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example: touch slop 8, dx = -12, dy = 5 starts a swipe; dx = -12, dy = 20 stays
                // a scroll, and a rightward move never counts.
                if (!sliding && slidePosition != INVALID_POSITION && dx < -touchSlop
                        && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    // Keeps the outer scroll view from taking over the gesture while the row is
                    // swiped.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // the row loses its pressed state and no item click follows
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // A cancelled swipe ends without the button.
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        showDeleteButton(slidePosition);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showDeleteButton(int position) {
        // Child views cover only the visible rows, so the index is shifted; a row scrolled out of
        // view gives null and no button.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        delButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        // Right-aligned and vertically centred on the row in screen coordinates, e.g. a row at (0,
        // 400) sized 1080 x 120 with a 200 x 96 button gives x = 880, y = 412.
        int x = location[0] + row.getWidth() - delButton.getMeasuredWidth();
        int y = location[1] + (row.getHeight() - delButton.getMeasuredHeight()) / 2;
        deleteWindow.showAtLocation(this, Gravity.LEFT | Gravity.TOP, x, y);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissed so the popup does not stay on screen after the list leaves its window.
        deleteWindow.dismiss();
        super.onDetachedFromWindow();
    }

    public interface DelButtonClickListener {
        void clickHappend(int position);
    }
}
