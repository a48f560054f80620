package com.zalnovio.pboartist.utils;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the picture at the "url" extra into the "pbsave" folder of the external storage as
 * the "name" extra (plus the URL's file extension), then shows it to the gallery. Each start is
 * one download; starts are handled one after the other.
 */
public class DownloadService extends IntentService {
    private final OkHttpClient client = new OkHttpClient();

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        if (url == null || name == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "pbsave");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + extension(url));
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** ".jpg" for ".../a.jpg?x=1"; "" when the URL's last part has no extension. */
    private static String extension(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.'));
    }
}
