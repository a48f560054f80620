package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layer of the picture viewer that draws a grid over the picture: a horizontal line every
 * rowHeight pixels and a vertical one every colWidth pixels, in lineColor. The fine background
 * grid (fine == true) is drawn thinner than the main one. Cells as large as the screen leave
 * nothing inside, which is how the grid is switched off.
 */
public class MyRelayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rowHeight, colWidth, screenW, screenH;

    public MyRelayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MyRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setInf(int rowHeight, int colWidth, int screenW, int screenH, int lineColor, boolean fine) {
        this.rowHeight = rowHeight;
        this.colWidth = colWidth;
        this.screenW = screenW;
        this.screenH = screenH;
        paint.setColor(lineColor);
        paint.setStrokeWidth(fine ? 1f : 3f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rowHeight <= 0 || colWidth <= 0) {
            return;
        }
        int width = Math.min(screenW, getWidth());
        int height = Math.min(screenH, getHeight());
        for (int y = rowHeight; y < height; y += rowHeight) {
            canvas.drawLine(0, y, width, y, paint);
        }
        for (int x = colWidth; x < width; x += colWidth) {
            canvas.drawLine(x, 0, x, height, paint);
        }
    }
}
