/*
 * Stand-in for kareluo Imaging's IMGEditActivity. The image editor itself is not here: the
 * activity copies the image at the "IMAGE_URI" extra to the "IMAGE_SAVE_PATH" extra (making its
 * folder) and finishes with RESULT_OK, or RESULT_CANCELED when the copy fails.
 */
package me.kareluo.imaging;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        setResult(copy(source, new File(savePath)) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean copy(Uri source, File target) {
        target.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
