package com.zalnovio.pboartist.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnovio.pboartist.R;

import java.util.Random;

/**
 * Floating hearts of a live room: each addHeart() lets a heart of a random colour rise from the
 * bottom centre to the top along a random curve, growing in and fading out, and removes it there.
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int[] HEARTS = {R.drawable.live_heart_red, R.drawable.live_heart_pink, R.drawable.live_heart_orange};
    private static final long DURATION = 3000;
    private final Random random = new Random();
    private int heartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        // A cubic Bezier from the bottom centre to a random point of the top edge; the two
        // control points sit at random places of the lower and the upper half.
        int w = Math.max(getWidth() - heartSize, 1);
        int h = Math.max(getHeight() - heartSize, 1);
        final PointF p0 = new PointF(w / 2f, h);
        final PointF p1 = new PointF(random.nextInt(w), h / 2f + random.nextInt(h / 2 + 1));
        final PointF p2 = new PointF(random.nextInt(w), random.nextInt(h / 2 + 1));
        final PointF p3 = new PointF(random.nextInt(w), 0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                float u = 1 - t;
                float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
                heart.setX(a * p0.x + b * p1.x + c * p2.x + d * p3.x);
                heart.setY(a * p0.y + b * p1.y + c * p2.y + d * p3.y);
                // grows in over the first tenth, then fades out on the way up
                float scale = Math.min(1f, 0.2f + t * 8);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                heart.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
