/*
 * Holds the static activity list shared with AppContext.activityStack, and all four methods here
 * only remove an activity from it. The list is a plain ArrayList with no locking, so access
 * belongs on one thread.
 */
package org.calderel.teleri.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版界面的活动列表：界面结束时从列表中移除
 */
public class ActivityCollector {
    public static final List<Activity> activities = new ArrayList<>();

    public static void removeActivity(Activity activity) {
        // Removes the first equal entry; an absent activity leaves the list unchanged.
        activities.remove(activity);
    }

    public static void onActivityFinish(Activity activity) {
        removeActivity(activity);
    }

    public static void remove(Activity activity) {
        removeActivity(activity);
    }

    public static void onFinish(Activity activity) {
        removeActivity(activity);
    }
}
