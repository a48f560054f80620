/*
 * Stand-in for codbking PickTime's OnSureLisener: told the date confirmed in the dialog.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
