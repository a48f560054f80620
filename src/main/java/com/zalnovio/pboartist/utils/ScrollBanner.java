package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice bar whose lines scroll up one after the other, every three seconds. The callers
 * end the list with a copy of its first line, so the bar runs on from the last line to that copy
 * and then restarts at the first line without a visible jump.
 *
 * getCurrentPosition() is the index of the line that scrolled out last (-1 while the first line
 * shows): the line on show is the one after it, which is the notice the callers open on a tap.
 */
public class ScrollBanner extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private List<String> list = new ArrayList<>();
    /** index in list of the line on show */
    private int showing = 0;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                if (showing >= list.size() - 1) {
                    // the copy of the first line is on show: put the first line back in its place
                    showing = 0;
                    setCurrentText(list.get(0));
                }
                showing++;
                showNextLine(list.get(showing));
            }
            postDelayed(this, INTERVAL);
        }
    };

    /** Puts text on the hidden line and scrolls that line in. */
    private void showNextLine(String text) {
        ((TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0)).setText(text);
        showNext();
    }

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        showing = 0;
        setCurrentText(this.list.isEmpty() ? "" : this.list.get(0));
    }

    public void startScroll() {
        removeCallbacks(step);
        postDelayed(step, INTERVAL);
    }

    public int getCurrentPosition() {
        return showing - 1;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
