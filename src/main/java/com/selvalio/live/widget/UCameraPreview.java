package com.selvalio.live.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface the MEDIA_CODEC path draws the camera on; CameraDisplay is its renderer.
 */
public class UCameraPreview extends GLSurfaceView {

    public UCameraPreview(Context context) {
        super(context);
    }

    public UCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
