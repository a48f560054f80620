/*
 * Shrinks a bitmap by the sampling factor and blurs the smaller copy for Glide. transform draws
 * the reduced image, copies its pixels into an array and runs boxBlur twice, rows then columns,
 * through a scratch array before writing them back. equals, hashCode and updateDiskCacheKey all
 * depend on radius and sampling, so Glide caches each setting apart.
 */
package com.zalnovio.pboartist.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: it is first shrunk by sampling, then each pixel
 * becomes the mean of the (2 * radius + 1) pixels around it, across and then down.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.zalnovio.pboartist.utils.BlurTransformation";
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000 x 600 source with sampling 4 gives a 250 x 150 result; the floor of 1
        // stops a tiny source from giving a zero-sized bitmap.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The scale makes drawBitmap paint the whole source into the reduced bitmap, and the
        // filter flag smooths that shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Rows go from pixels into tmp (step 1, next row at width); columns then go from tmp back
        // into pixels (step width, next column at 1), so setPixels sees both passes.
        boxBlur(pixels, tmp, width, height, 1, width);
        boxBlur(tmp, pixels, height, width, width, 1);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One pass: lines of length len, count lines; step walks along a line, lineStep to the next line. */
    private void boxBlur(int[] in, int[] out, int len, int count, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Positions before the line's start clamp to index 0, so with radius 1 the first sum
            // is p0 + p0 + p1.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one place: with radius 1, after writing out[0] it adds p2 and
                // drops the clamped p0, giving p0 + p1 + p2 for pixel 1.
                int add = in[base + clamp(i + radius + 1, len) * step];
                int del = in[base + clamp(i - radius, len) * step];
                a += (add >>> 24) - (del >>> 24);
                r += ((add >> 16) & 0xff) - ((del >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((del >> 8) & 0xff);
                b += (add & 0xff) - (del & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(CHARSET));
    }
}
