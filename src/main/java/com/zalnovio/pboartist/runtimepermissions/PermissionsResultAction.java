package com.zalnovio.pboartist.runtimepermissions;

/**
 * Answer to a PermissionsManager request: onGranted when every asked permission is granted,
 * otherwise onDenied for each one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
