/*
 * Robolectric tests of two file helpers on the app's own directories. BitmapUtil.compressImage
 * gets a 40×30 PNG and must return a different, non-empty file while the source still exists.
 * CacheDataManager must report its cache size before and after clearing.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Files the app makes: the upload copy of a picture, and the cache size of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class UploadCopyAndCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void compressImageMakesANewFileAndKeepsTheSource() throws Exception {
        File src = new File(context.getFilesDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(src);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        File copy = new File(BitmapUtil.compressImage(src.getAbsolutePath()));

        assertNotEquals(src.getAbsolutePath(), copy.getAbsolutePath());
        assertTrue(copy.length() > 0);
        assertTrue(copy.delete());
        assertTrue(src.exists());
    }

    @Test
    public void cacheSizeIsZeroWhenEmptyAndAfterClearing() throws Exception {
        // Clearing first makes the starting state independent of earlier runs. Only the "0" prefix
        // is checked here; the exact empty text is asserted at the end.
        CacheDataManager.clearAllCache(context);
        assertTrue(CacheDataManager.getTotalCacheSize(context).startsWith("0"));

        FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "page.bin"));
        out.write(new byte[3 * 1024]);
        out.close();
        // 3 × 1024 = 3072 bytes reads as "3.00KB", kilobytes with two decimals, while the emptied
        // cache reads "0K".
        assertEquals("3.00KB", CacheDataManager.getTotalCacheSize(context));

        CacheDataManager.clearAllCache(context);
        assertEquals("0K", CacheDataManager.getTotalCacheSize(context));
    }
}
