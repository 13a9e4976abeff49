/*
 * Forwards the older screens' keyboard calls to utils.KeyBoardUtils. attach and its two aliases
 * set up hiding on outside taps for the whole view tree under root.
 */
package org.calderel.teleri.util;

import android.view.View;
import android.widget.EditText;

import org.calderel.teleri.utils.KeyBoardUtils;

/**
 * 旧版界面的软键盘：点输入框以外处收起、收起、延时弹出
 */
public class KeyboardUtils {

    /** 点击 root 下输入框以外的地方时收起软键盘 */
    public static void attach(View root) {
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(root);
    }

    public static void hideOnTouchOutside(View root) {
        attach(root);
    }

    public static void hideOnOutsideTouch(View root) {
        attach(root);
    }

    public static void hideKeyboard(View view) {
        KeyBoardUtils.hideKeyboard(view);
    }

    public static void showSoftInput(final EditText edit, long delayMillis) {
        // postDelayed runs focus and keyboard opening on the view's UI thread after delayMillis,
        // and only once the delay has passed.
        edit.postDelayed(() -> {
            edit.requestFocus();
            KeyBoardUtils.openKeybord(edit);
        }, delayMillis);
    }
}
