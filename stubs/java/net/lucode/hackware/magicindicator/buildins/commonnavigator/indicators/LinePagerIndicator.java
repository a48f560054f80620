/*
 * Stand-in for MagicIndicator's LinePagerIndicator: a line along the bottom of the tab strip that
 * slides with the pager from title to title. MODE_MATCH_EDGE spans the whole title,
 * MODE_WRAP_CONTENT its content, MODE_EXACTLY a fixed width at its centre; with several colours
 * the line blends from one page's colour to the next.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator blend = new ArgbEvaluator();
    private final float lineHeight, lineWidth;
    private int mode = MODE_MATCH_EDGE;
    private int[] colors = {Color.BLACK};
    private List<PositionData> positions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    private float left(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentLeft;
            case MODE_EXACTLY:
                return (p.left + p.right - lineWidth) / 2;
            default:
                return p.left;
        }
    }

    private float right(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentRight;
            case MODE_EXACTLY:
                return (p.left + p.right + lineWidth) / 2;
            default:
                return p.right;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        PositionData from = positions.get(Math.min(position, positions.size() - 1));
        PositionData to = positions.get(Math.min(position + 1, positions.size() - 1));
        float l = left(from) + (left(to) - left(from)) * positionOffset;
        float r = right(from) + (right(to) - right(from)) * positionOffset;
        line.set(l, getHeight() - lineHeight, r, getHeight());
        int start = colors[position % colors.length];
        int end = colors[(position + 1) % colors.length];
        paint.setColor((Integer) blend.evaluate(positionOffset, start, end));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ends are always rounded here, with a radius of half the line height; the library's
        // indicator uses its round radius instead, which stays 0, giving square ends, until
        // setRoundRadius is called.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
