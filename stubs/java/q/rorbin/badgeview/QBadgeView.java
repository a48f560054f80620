/*
 * Stand-in for qstumn's BadgeView QBadgeView: a red badge with a number drawn over the top right
 * corner of the view it is bound to (in that view's overlay). 0 hides the badge, a negative number
 * shows a plain dot, more than 99 shows "99+". Binding a new badge to a view replaces the old one.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends Drawable {

    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int number;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        circle.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextSize(10 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This stub draws in the view's overlay, so a view with no parent is accepted; the library
     * wraps the view in a container in its parent and throws IllegalStateException when the view
     * has no parent ViewGroup.
     */
    public QBadgeView bindTarget(final View view) {
        QBadgeView old = BOUND.put(view, this);
        if (old != null) {
            view.getOverlay().remove(old);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    QBadgeView badge = BOUND.get(v);
                    if (badge != null) {
                        badge.setBounds(0, 0, r - l, b - t);
                    }
                }
            });
        }
        target = view;
        setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(this);
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        float right = getBounds().right;
        if (number < 0) {
            float r = 4 * density;
            canvas.drawCircle(right - r, r, r, circle);
            return;
        }
        String label = number > 99 ? "99+" : String.valueOf(number);
        float h = 16 * density;
        float w = Math.max(h, text.measureText(label) + 8 * density);
        canvas.drawRoundRect(new RectF(right - w, 0, right, h), h / 2, h / 2, circle);
        Paint.FontMetrics fm = text.getFontMetrics();
        canvas.drawText(label, right - w / 2, h / 2 - (fm.ascent + fm.descent) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        circle.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circle.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
