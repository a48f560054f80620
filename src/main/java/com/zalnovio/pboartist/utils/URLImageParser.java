/*
 * Supplies images for Html.fromHtml: each source URL gets an empty drawable at once, while Glide
 * loads the bitmap in the background. When the bitmap arrives it is scaled to screen width with
 * its aspect ratio kept, the drawable's bounds are set, and the TextView's text is set again so
 * the layout makes room.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnovio.pboartist.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;
    Context context;
    RequestOptions options;

    public URLImageParser(TextView textView, Context context) {
        mTextView = textView;
        this.context = context;
        // Glide options: a placeholder, a request size capped at the screen width on both sides,
        // no fade, and no memory caching.
        options = new RequestOptions()
                .placeholder(R.drawable.pic_no_rec)
                .override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context))
                .dontAnimate()
                .skipMemoryCache(true);


    }

    @Override
    public Drawable getDrawable(String source) {
        final URLImageParser.URLDrawable urlDrawable = new URLImageParser.URLDrawable();

        Glide.with(context).asBitmap().apply(options).load(source).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int screenWidth = ScreenUtils.getScreenWidth(context);
                // Keeps aspect ratio: a 500x250 image on a 1080 px screen gives 1080 * 250 / 500 =
                // 540; the long product avoids int overflow and the minimum of 1 keeps
                // createBitmap from getting a zero height.
                int scaledHeight = Math.max(1, (int) ((long) screenWidth * resource.getHeight() / resource.getWidth()));
                urlDrawable.bitmap = urlDrawable.imageScale(resource, screenWidth, scaledHeight);
                urlDrawable.setBounds(0, 0, urlDrawable.bitmap.getWidth(), urlDrawable.bitmap.getHeight());

                mTextView.invalidate();
                // Setting the same text again makes the TextView measure the image span with its
                // new bounds.
                mTextView.setText(mTextView.getText());
            }
        });
        // Returned before loading finishes; until then bitmap is null and draw paints nothing.
        return urlDrawable;
    }

    class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }

        public Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight) {
            // 获得图片的宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 计算缩放比例

            float scaleWidth = ((float) newWidth) / width;
            // Separate factors per axis; with the caller's values both come out about equal, e.g.
            // 1080 / 500 = 2.16.
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }
}
