package com.zalnovio.pboartist;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; the top one hosts the loading dialogs of RequestApi.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity last opened and not yet destroyed, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }
}
