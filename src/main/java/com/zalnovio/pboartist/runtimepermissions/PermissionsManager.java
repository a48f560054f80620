/*
 * The single instance keeps a queue of actions waiting for a permission answer. A request collects
 * the manifest's dangerous permissions not yet granted. If none remain, the action is answered at
 * once; otherwise it joins the queue and the system dialog is shown. notifyPermissionsChange
 * answers every queued action with the same result and then empties the queue.
 */
package com.zalnovio.pboartist.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the dangerous permissions the manifest requests. The activity passes the
 * answer on through notifyPermissionsChange, which calls the waiting actions back.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    /**
     * Shared by all requests: an answer goes to every action queued since the last answer,
     * whichever request added it.
     */
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : manifestPermissions(activity)) {
            if (isDangerous(activity, permission)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask, e.g. all are granted or the manifest lists no dangerous permission:
        // onGranted runs at once and nothing is queued.
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            pending.add(action);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Reads only as many entries as both arrays hold.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Example: CAMERA and RECORD_AUDIO asked and CAMERA refused: each action gets onDenied
        // once, for CAMERA, and no onGranted.
        for (PermissionsResultAction action : pending) {
            if (denied.isEmpty()) {
                action.onGranted();
            } else {
                for (String permission : denied) {
                    action.onDenied(permission);
                }
            }
        }
        pending.clear();
    }

    private static String[] manifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, no permission is considered, so the request counts as
            // fully granted.
            return new String[0];
        }
    }

    private static boolean isDangerous(Activity activity, String permission) {
        try {
            PermissionInfo info = activity.getPackageManager().getPermissionInfo(permission, 0);
            // The mask drops the flag bits so only the base level is compared; an unknown
            // permission (the catch below) is never asked for.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
