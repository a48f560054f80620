/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj:utilcode), which no registry here serves in a
 * support-library version. Holds the Application that SPUtils and ScreenUtils work on.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return app;
    }
}
