package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 相机: takes one photo with the phone's camera into a new file. On success the file's path goes
 * to SPUtils "fileurl" and the result is RESULT_OK; the caller (forResult 2) reads it from there.
 * A cancelled shot returns RESULT_CANCELED and leaves "fileurl" as it was.
 */
public class XiangjiActivity extends AppCompatActivity {
    private static final int TAKE_PHOTO = 1;
    private File file;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            // The camera is already open for this file; wait for its result.
            file = new File(savedInstanceState.getString("file"));
            return;
        }
        file = new File(Environment.getExternalStorageDirectory(),
                new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The authority is the FileProvider of the manifest.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.zalnovio.pboartist", file));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file", file.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            SPUtils.getInstance().put("fileurl", file.getAbsolutePath());
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
