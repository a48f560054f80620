/*
 * Stand-in for EaseUI's EaseVoiceRecorderView, the overlay of the chat screen shown while a voice
 * message is recorded. The chat stand-in sends text only, so it stays a plain, empty layout.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseVoiceRecorderView extends RelativeLayout {
    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
