package com.zalnovio.pboartist.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sine wave filling the bottom of the view that keeps moving to the right. After every frame the
 * listener gets the wave's height above the view's bottom at the middle of the view, so that
 * something can float on it.
 */
public class WaveView extends View {
    private static final long FRAME = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase = 0;
    private OnWaveAnimationListener onWaveAnimationListener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase += 0.08f;
            if (phase > 2 * Math.PI) {
                phase -= 2 * Math.PI;
            }
            invalidate();
            if (onWaveAnimationListener != null && getHeight() > 0) {
                onWaveAnimationListener.OnWaveAnimation(getHeight() - waveY(getWidth() / 2f));
            }
            postDelayed(this, FRAME);
        }
    };

    public WaveView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#B3FFFFFF"));
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#B3FFFFFF"));
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener onWaveAnimationListener) {
        this.onWaveAnimationListener = onWaveAnimationListener;
    }

    /** y of the wave's surface at x, in view coordinates */
    private float waveY(float x) {
        float amplitude = getHeight() / 8f;
        float base = getHeight() * 5 / 8f;
        return base + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, getWidth()) - phase);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, waveY(x));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(frame);
        post(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y);
    }
}
