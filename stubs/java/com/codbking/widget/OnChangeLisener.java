/*
 * Stand-in for codbking PickTime's OnChangeLisener: told each date the dialog's wheels turn to.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
