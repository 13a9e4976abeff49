/*
 * Hides the soft keyboard, either directly or when a touch lands outside the focused EditText,
 * which then also loses focus.
 */
package org.calderel.teleri.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * Returns false without acting when the activity, its window or the decor view's window token
     * is missing; otherwise returns what hideSoftInputFromWindow reports.
     */
    public static boolean closeKeyboard (Activity activity) {
        if (null != activity) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                return imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            }
        }
        return false;
    }

    public static boolean isShouldCloseKeyboard(Activity activity, MotionEvent event) {
        View v = activity.getCurrentFocus();
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText) {
            int[] location = new int[2];
            //获取当前控件在屏幕上的位置
            v.getLocationOnScreen(location);
            // Converts the raw screen point into the parent's coordinates so it can be compared
            // with the view's bounds; for example screen x 100, left 20 and raw x 150 give x 70,
            // inside when right is at least 70.
            float x = event.getRawX() + v.getLeft() - location[0];
            float y = event.getRawY() + v.getTop() - location[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                //点击其他区域关闭键盘
                boolean result = closeKeyboard(activity);
                v.clearFocus();
                return result;
            }
        }
        return false;
    }
}
