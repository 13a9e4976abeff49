/*
 * Handles the back key by finishing the given activity, which closes that screen.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;

/**
 * 旧版绑车界面的返回键：关闭当前界面
 */
public class BackKeyHandler {

    public static void handle(Activity activity) {
        activity.finish();
    }
}
