/*
 * Stand-in for CheckVersionLib v2's builder.DownloadBuilder: downloads a new version's APK with
 * the platform DownloadManager and opens the installer when it is done. Unless silent, the user is
 * first asked in a dialog showing the UIData's title and text. Each mission downloads afresh, as
 * a forced re-download does, replacing an APK left by an earlier one.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadBuilder {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final UIData uiData;
    private boolean silentDownload;
    private boolean showNotification = true;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * The flag is stored but never read: every mission deletes and downloads the APK again, while
     * CheckVersionLib reuses an APK it already downloaded unless a forced re-download is set.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        if (silentDownload) {
            download(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .show();
    }

    private void download(Context context) {
        final Context app = context.getApplicationContext();
        String name = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = app.getPackageName() + ".apk";
        }
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        apk.delete();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uiData.getDownloadUrl()))
                .setTitle(uiData.getTitle())
                .setDescription(uiData.getContent())
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, name);
        final long id = manager.enqueue(request);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                app.unregisterReceiver(this);
                Uri downloaded = manager.getUriForDownloadedFile(id);
                if (downloaded != null) {
                    app.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(downloaded, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
