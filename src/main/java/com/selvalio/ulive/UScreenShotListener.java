package com.selvalio.ulive;

import android.graphics.Bitmap;

public interface UScreenShotListener {

    /** The latest preview frame, or null when there is none yet. */
    void onScreenShotResult(Bitmap bitmap);
}
