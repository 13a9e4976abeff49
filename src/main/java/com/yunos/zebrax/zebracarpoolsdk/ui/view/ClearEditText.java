/*
 * Clears its text when a finger lifts at the right end; it draws no icon itself.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** An edit field whose text a tap on its right end clears. */
public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - getHeight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
