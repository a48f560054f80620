/*
 * Places the picture as the product of two matrices: baseMatrix fits the drawable centred into the
 * view, and suppMatrix holds the user's zoom and pan on top of it. fit() recomputes the first and
 * clears the second whenever the drawable or the view size changes. Every gesture changes
 * suppMatrix and then calls apply(), which pulls the picture back against the view's edges and
 * hands the product to ImageView. Zoom is read from suppMatrix alone, so 1 means "as fitted".
 */
package com.zalnovio.pboartist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image page of the picture viewer: the picture is fitted to the view and can be pinched (up to
 * 4x), double-tapped (1x / 2x) and dragged while zoomed. A single tap is reported as a click.
 */
public class ZoomImageView extends ImageView {
    /**
     * Upper bound of the zoom on top of the fitted size; the lower bound, enforced in onScale, is
     * 1.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer for getScale, reused rather than allocated on every touch.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // ImageView only uses the matrix passed to setImageMatrix under the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is cut so the zoom stays between 1 and 4. At zoom 3, a pinch factor
                // of 1.5 would give 4.5, so it becomes 4/3 and the zoom lands on 4.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags at the fitted size move nothing, leaving the swipe to the pager, but the
                // event is still consumed.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom goes back to the fitted view; at 1x it doubles to 2x around the tapped
                // point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only confirmed taps count, so the first tap of a double tap is not reported as a
                // click.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture starts unzoomed and fitted to the current size.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the size is 0 and fit() leaves baseMatrix as identity; this call
        // redoes it once the size is known.
        fit();
    }

    /** What the view shows right now (zoom, position and colour filter included). */
    public Bitmap getVisibleRectangleBitmap() {
        // Null before layout, since a bitmap of size 0 cannot be created.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw() runs the whole view's drawing onto the bitmap, so background and colour filter
        // are included.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // while zoomed the drag belongs to the picture, not to the pager
        if (getParent() != null) {
            // A second finger also keeps the pager out, so a pinch that starts at 1x is not taken
            // over.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Always true, so this view keeps receiving the rest of every gesture.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Scaling is always uniform, so the X scale alone stands for the zoom.
        return values[Matrix.MSCALE_X];
    }

    private void fit() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        // Without a drawable, a view size or an intrinsic size, the picture is drawn unscaled from
        // the top left.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps the zoomed picture over the view (no empty edge while it is larger), then shows it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // Example: in a view 1000 wide, a picture mapped 2000 wide starting at left 100 gets
            // dx = -100, so its left edge meets the view's. A picture 800 wide starting at 0 gets
            // dx = 100, which centres it.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into suppMatrix, so it carries into later gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        // Rebuilt after the correction so the matrix shown includes it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
