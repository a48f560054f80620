package com.zalnovio.pboartist.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes the copies of pictures that are uploaded: always a new file in the temporary (cache)
 * folder, never the picked file itself, so the caller may delete it after the upload.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of the picture at srcPath, down-sampled until no side exceeds 1280 pixels. A file
     * that is no picture is copied as it is. Returns the copy's path, or null if it can't be made.
     */
    public static String compressImage(String srcPath) {
        try {
            File out = File.createTempFile("compress", ".jpg");
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, bounds);
            Bitmap bitmap = null;
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = ImageCompress.sampleSize(bounds.outWidth, bounds.outHeight);
                bitmap = BitmapFactory.decodeFile(srcPath, options);
            }
            if (bitmap != null) {
                OutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                } finally {
                    os.close();
                }
            } else {
                copy(new File(srcPath), out);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream os = new FileOutputStream(dst);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
    }
}
