/*
 * View callbacks the presenter uses to show or hide a lock dialog and to reach the activity.
 */
package org.calderel.teleri.mainentrance;

import android.app.Activity;

public interface MainViewInter {


    void showLockDialog();

    void disLockDialog();

    Activity getActivity();
}
