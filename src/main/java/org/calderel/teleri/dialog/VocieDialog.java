/*
 * A plain Dialog that hides the soft keyboard when a touch reaches the dialog itself and no view
 * has consumed it.
 */
package org.calderel.teleri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

public class VocieDialog extends Dialog {

    public VocieDialog(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Whether or not the keyboard was open, default touch handling follows, so event
        // consumption is unchanged.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启，关闭软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }
}
