/*
 * Stand-in for XXPermissions' OnPermission: the outcome of a permission request, granted ones
 * (all = every one asked for) or denied ones (never = denied for good, so only the settings
 * screen can grant them).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
