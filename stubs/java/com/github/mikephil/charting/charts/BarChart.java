/*
 * Stand-in for MPAndroidChart 3.1's BarChart: draws its BarData as vertical bars over a value
 * axis (left, and right if enabled) and a category axis, with the axis and bar labels from the
 * formatters, grid lines, a legend of the series and the description. animateX reveals the bars
 * from left to right, animateY grows them. There is no zooming or highlighting.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends View {

    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ValueFormatter plainFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Description description = new Description();
    private BarData data;
    /**
     * drawGridBackground starts true here, whereas in MPAndroidChart the grid background is off
     * until it is enabled.
     */
    private boolean drawGridBackground = true, drawBarShadow, drawBorders, highlightFullBar, scaleEnabled = true;
    private float phaseX = 1f, phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        label.setTextSize(10 * density);
        label.setColor(Color.DKGRAY);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept for the app's settings; this chart has no highlighting. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Kept for the app's settings; this chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, Easing.EasingFunction easing, final boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (alongX) {
                    phaseX = (float) animation.getAnimatedValue();
                } else {
                    phaseY = (float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    private static String axisLabel(AxisBase axis, float value, ValueFormatter fallback) {
        ValueFormatter f = axis.getValueFormatter() != null ? axis.getValueFormatter() : fallback;
        return f.getAxisLabel(value, axis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty() || data.getDataSets().get(0).getEntries().isEmpty()) {
            label.setTextAlign(Paint.Align.CENTER);
            // A fixed placeholder is drawn, where the library draws its no-data text, which can be
            // changed with setNoDataText.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, label);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        float step = niceStep((maxY - minY) / 5f);
        maxY = Math.max(minY + step, (float) Math.ceil(maxY / step) * step);
        float fromX = minX - 0.5f, toX = maxX + 0.5f;
        if (xAxis.getAxisMinimum() != null) {
            fromX = Math.min(fromX, xAxis.getAxisMinimum());
        }

        Paint.FontMetrics fm = label.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float yLabelWidth = label.measureText(axisLabel(axisLeft, maxY, plainFormatter)) + 6 * density;
        BarDataSet first = data.getDataSets().get(0);
        float legendHeight = Math.max(first.getFormSize() * density, textHeight) + 8 * density;
        RectF plot = new RectF(
                getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth : 8 * density),
                getPaddingTop() + textHeight + 8 * density,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth : 8 * density),
                getHeight() - getPaddingBottom() - legendHeight - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + 4 * density : 0));
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            plot.top += textHeight + 4 * density;
        }
        float unit = plot.width() / (toX - fromX);
        float yScale = plot.height() / (maxY - minY);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }

        // value axes: labels and grid lines at each step
        paint.setStrokeWidth(density);
        label.setTextAlign(Paint.Align.RIGHT);
        for (float v = minY; v <= maxY + step / 2; v += step) {
            float y = plot.bottom - (v - minY) * yScale;
            // Only the left axis's grid setting is read. In MPAndroidChart, the right axis also
            // draws its own grid lines when they are enabled on it.
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(axisLabel(axisLeft, v, plainFormatter), plot.left - 3 * density, y + textHeight / 3, label);
            }
            if (axisRight.isEnabled()) {
                label.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(axisRight, v, plainFormatter), plot.right + 3 * density, y + textHeight / 3, label);
                label.setTextAlign(Paint.Align.RIGHT);
            }
        }

        // bars, shadows and the values above them; phaseX reveals them from the left
        label.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            int count = set.getEntries().size();
            int visible = (int) Math.ceil(count * phaseX);
            for (int i = 0; i < visible; i++) {
                BarEntry e = set.getEntries().get(i);
                float cx = plot.left + (e.getX() - fromX) * unit;
                float half = BAR_WIDTH * unit / 2;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(cx - half, plot.top, cx + half, plot.bottom, paint);
                }
                // Bars rise from the plot's bottom edge, which is the lowest value shown, and not
                // from zero as in MPAndroidChart, so negative values and axis minimums below zero
                // show differently. Value labels also sit above the bar top even for negatives,
                // where the library places them below the bar.
                float top = plot.bottom - (e.getY() * phaseY - minY) * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half, Math.min(top, plot.bottom), cx + half, plot.bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    float size = label.getTextSize();
                    label.setTextSize(set.getValueTextSize() * density);
                    label.setColor(set.getValueTextColor());
                    ValueFormatter f = data.getValueFormatter() != null ? data.getValueFormatter() : plainFormatter;
                    canvas.drawText(f.getBarLabel(e), cx, top - 3 * density, label);
                    label.setTextSize(size);
                    label.setColor(Color.DKGRAY);
                }
            }
        }

        // category axis: a label under (or over) each bar, thinned out when they would overlap
        if (xAxis.isEnabled()) {
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? plot.bottom + textHeight : plot.top - 4 * density;
            float widest = 0;
            for (BarEntry e : first.getEntries()) {
                widest = Math.max(widest, label.measureText(axisLabel(xAxis, e.getX(), plainFormatter)));
            }
            int every = Math.max(1, (int) Math.ceil((widest + 4 * density) / Math.max(unit, 1)));
            for (int i = 0; i < first.getEntries().size(); i += every) {
                BarEntry e = first.getEntries().get(i);
                float x = plot.left + (e.getX() - fromX) * unit;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.rgb(220, 220, 220));
                    canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                }
                canvas.drawText(axisLabel(xAxis, e.getX(), plainFormatter), x, labelY, label);
            }
        }
        // The bottom line is drawn whatever the category axis's settings, and no right axis line
        // is drawn. MPAndroidChart draws each axis's line only when that axis enables it.
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(plot, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // legend: each series' colour square and label along the bottom left
        float x = getPaddingLeft() + 8 * density;
        float legendY = getHeight() - getPaddingBottom() - legendHeight / 2;
        label.setTextAlign(Paint.Align.LEFT);
        for (BarDataSet set : data.getDataSets()) {
            float form = set.getFormSize() * density;
            paint.setColor(set.getColor());
            canvas.drawRect(x, legendY - form / 2, x + form, legendY + form / 2, paint);
            x += form + 4 * density;
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x, legendY + textHeight / 3, label);
            x += label.measureText(set.getLabel() == null ? "" : set.getLabel()) + 12 * density;
        }

        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            label.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 8 * density, legendY + textHeight / 3, label);
        }
    }

    /** A step of 1, 2 or 5 times a power of ten, at least the given raw step. */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
