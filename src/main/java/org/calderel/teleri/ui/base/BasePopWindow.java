/*
 * PopupWindow base that closes on outside taps and offers toast and loading-dialog helpers through
 * a BaseUI. The BaseUI is created only when the Context is an Activity, and with any other Context
 * those helpers do nothing.
 */
package org.calderel.teleri.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

/**
 * Encapsulated public toast & loadingDialog
 *
 */
public abstract class BasePopWindow extends PopupWindow {
    public BaseUI mBaseUI;

    public BasePopWindow(Context context) {
        super(context);

        if (context instanceof Activity) {
            mBaseUI = new BaseUI((Activity) context);
        }

        // A transparent background (colour 0), together with outside-touchable and focusable, lets
        // touches outside the window reach it and dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The interceptor is reinstalled on each setContentView call and consumes every touch
        // event by returning true.
        setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (!getContentView().dispatchTouchEvent(event)) {
                        // An ACTION_UP that the content view does not handle dismisses the window,
                        // so lifting a finger on an unhandled area closes it.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            dismiss();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Method to set the PopWindow to overlay the status bar
     */
    public void fitPopupWindowOverStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Reflection sets PopupWindow's private mLayoutInScreen field. If the field is
                // absent or inaccessible, the stack trace is printed and layout stays at its
                // default.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The translucent black dim (0x99000000) is applied whether or not the reflection
        // succeeded, and on any API level.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }


    public void toast(String value) {
        if (mBaseUI != null) {
            mBaseUI.toast(value);
        }
    }

    public void toast(int resId) {
        if (mBaseUI != null) {
            mBaseUI.toast(resId);
        }
    }

    public void showLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.showLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.closeLoadingDialog();
        }
    }
}
