/*
 * Stand-in for EaseUI's EaseSwitchButton: an on/off switch the app flips itself in its click
 * listener (openSwitch/closeSwitch) and reads with isSwitchOpen. It starts closed and shows its
 * state with the images ease_switch_open / ease_switch_close.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hyphenate.easeui.R;

public class EaseSwitchButton extends FrameLayout {
    private final ImageView image;
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    public void openSwitch() {
        open = true;
        show();
    }

    public void closeSwitch() {
        open = false;
        show();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    private void show() {
        image.setImageResource(open ? R.drawable.ease_switch_open : R.drawable.ease_switch_close);
    }
}
