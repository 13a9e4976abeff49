/*
 * Relaunches the app through an alarm that fires the package's launch intent after this process
 * has killed itself.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

/**
 * 重启应用
 */
public class RestartAPPTool {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RestartAPPTool.class);
    }

    /**
     * Schedules the app's launcher screen milliseconds from now, then ends the process; needSafely
     * first finishes the open screens (the ContextPool stack above the application).
     */
    public static void restartAPP(boolean needSafely, Context context, long milliseconds) {
        Context app = context.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launch intent nothing is scheduled, and the process keeps running.
        if (launch == null) {
            return;
        }
        // NEW_TASK with CLEAR_TASK starts the relaunch in a fresh task without the old screens.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets the alarm's intent be used once; FLAG_IMMUTABLE stops its contents
        // from being changed by whoever sends it.
        PendingIntent pi = PendingIntent.getActivity(app, 0, launch,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + milliseconds, pi);
        if (needSafely) {
            // The loop runs over a copy, so changes to ContextPool.stack during finish() do not
            // disturb it.
            for (Object c : new java.util.ArrayList<>(org.calderel.teleri.core.utils.ContextPool.stack)) {
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
