/*
 * Draws the current letter array as equal-height cells and maps a touch's y position to a cell.
 * selected holds the highlighted cell, or -1 when no finger is down. select changes it and calls
 * the callback only on a change. Lifting or cancelling resets it, so the next touch reports again.
 * setDataResource and setStyle only swap state and redraw.
 */
package com.zalnovio.pboartist.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar with the letters A to Z and "#", or those given to setDataResource. Touching
 * or sliding over it reports the letter under the finger (once per change) to the
 * ISideBarSelectCallBack.
 */
public class SideBar extends View {
    /** Plain letters; the bar turns grey and the touched letter is highlighted while in use. */
    public static final int STYLENORMAL = 0;
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private String[] letters = LETTERS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = STYLENORMAL;
    private int selected = -1;
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    /** The letters to show, e.g. only the initials a list holds. */
    public void setDataResource(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style == STYLENORMAL && selected >= 0) {
            canvas.drawColor(Color.parseColor("#22000000"));
        }
        // Each letter gets height / count pixels, e.g. 540 / 27 = 20; an empty array draws
        // nothing.
        float cell = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#1a87ec") : Color.parseColor("#555555"));
            // Subtracting half of ascent plus descent centres the glyph on the cell's middle,
            // since ascent is negative.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters there is no cell to map to, so the touch is left to View.
        if (letters.length == 0) {
            return super.onTouchEvent(event);
        }
        // Example: height 540, 27 letters, y = 100 gives 100 / 540 * 27 = 5, the letter F; the
        // clamp keeps a finger slid above or below the bar on the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callBack != null) {
                    // onSelectStart comes before the gesture's first onSelectStr.
                    callBack.onSelectStart();
                }
                select(index);
                // Returning true on the down keeps the following moves and the up coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (callBack != null) {
                    callBack.onSelectEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        // Moving within one cell neither redraws nor reports.
        if (index == selected) {
            return;
        }
        selected = index;
        invalidate();
        if (callBack != null) {
            callBack.onSelectStr(index, letters[index]);
        }
    }
}
