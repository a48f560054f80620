package com.zalnovio.pboartist.utils.picutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zalnovio.pboartist.utils.ImageCompress;

import java.io.IOException;

/**
 * Reads a picture for upload; the same reading as ImageCompress.getBitmapFormUri.
 */
public class UriToBitmap {

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        return ImageCompress.getBitmapFormUri(ac, uri);
    }
}
