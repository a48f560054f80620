/*
 * Stand-in for haibin CalendarView's CalendarView: one month as a grid of days under the weekday
 * names, today selected at first. Tapping a day selects it (reported with isClick true); a
 * sideways swipe moves to the next or previous month and selects the same day there (reported
 * with isClick false). Days given with setSchemeDate show their mark text in their colour.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's CalendarView, a FrameLayout that pages months in a ViewPager under a
 * separate week bar, this stub is one plain View that draws a single month itself and changes
 * month only on a horizontal fling.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF1B8BF0;

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float cellHeight;
    private final int todayYear, todayMonth, todayDay;
    private int year, month, day;
    private OnDateSelectedListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // The attribute set is passed on but never read, so options the library takes from XML,
        // such as which day starts the week, have no effect here; weeks always start on Sunday.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellHeight = 44 * density;
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        todayYear = year = now.get(java.util.Calendar.YEAR);
        todayMonth = month = now.get(java.util.Calendar.MONTH) + 1;
        todayDay = day = now.get(java.util.Calendar.DAY_OF_MONTH);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int tapped = dayAt(e.getX(), e.getY());
                if (tapped > 0) {
                    select(year, month, tapped, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int step = velocityX < 0 ? 1 : -1;
                int m = month + step, y = year;
                if (m > 12) {
                    m = 1;
                    y++;
                } else if (m < 1) {
                    m = 12;
                    y--;
                }
                select(y, m, Math.min(day, daysIn(y, m)), false);
                return true;
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        for (Calendar c : dates) {
            schemes.put(key(c.getYear(), c.getMonth(), c.getDay()), c);
        }
        postInvalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        postInvalidate();
    }

    private void select(int y, int m, int d, boolean isClick) {
        year = y;
        month = m;
        day = d;
        invalidate();
        if (listener != null) {
            Calendar selected = new Calendar();
            selected.setYear(y);
            selected.setMonth(m);
            selected.setDay(d);
            Calendar scheme = schemes.get(key(y, m, d));
            if (scheme != null) {
                selected.setScheme(scheme.getScheme());
                selected.setSchemeColor(scheme.getSchemeColor());
            }
            listener.onDateSelected(selected, isClick);
        }
    }

    private static String key(int y, int m, int d) {
        return y + "-" + m + "-" + d;
    }

    private static int daysIn(int y, int m) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the first day of the shown month. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day under a point, or 0 when there is none. */
    private int dayAt(float x, float y) {
        int row = (int) (y / cellHeight) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (row < 0 || col < 0 || col > 6) {
            return 0;
        }
        int d = row * 7 + col - firstColumn() + 1;
        return d >= 1 && d <= daysIn(year, month) ? d : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (cellHeight * 7), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = text.getFontMetrics();
        float baseline = cellHeight / 2 - (fm.ascent + fm.descent) / 2;
        text.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline, text);
        }
        int first = firstColumn();
        int days = daysIn(year, month);
        float radius = Math.min(cellWidth, cellHeight) / 2 - 4;
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float top = cellHeight * (cell / 7 + 1);
            boolean selected = d == day;
            if (selected) {
                fill.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, top + cellHeight / 2, radius, fill);
            }
            Calendar scheme = schemes.get(key(year, month, d));
            boolean today = year == todayYear && month == todayMonth && d == todayDay;
            text.setColor(selected ? Color.WHITE : today ? SELECTED_COLOR : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, top + baseline - (scheme != null ? radius / 3 : 0), text);
            if (scheme != null) {
                float size = text.getTextSize();
                text.setTextSize(size * 0.6f);
                text.setColor(selected ? Color.WHITE : scheme.getSchemeColor());
                canvas.drawText(scheme.getScheme() == null ? "•" : scheme.getScheme(), cx, top + cellHeight - 6, text);
                text.setTextSize(size);
            }
        }
    }
}
