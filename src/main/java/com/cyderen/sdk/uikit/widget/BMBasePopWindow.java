/*
 * Base for popup windows that close when a touch is not consumed by their content and that can
 * pass loading and toast requests to a BMBaseUI. The constructor makes the popup focusable and
 * outside-touchable with a transparent background. setContentView installs a touch interceptor
 * that sends every event to the content view first and dismisses only on an unconsumed finger-up.
 * fitPopupWindowOverStatusBar is optional and should be called before the popup is shown.
 */
package com.cyderen.sdk.uikit.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyderen.sdk.uikit.base.BMBaseUI;

import java.lang.reflect.Field;

public abstract class BMBasePopWindow extends PopupWindow {

    /**
     * Created only for an Activity context; the helpers below do nothing when it is null.
     */
    public BMBaseUI mBaseUI;

    public BMBasePopWindow(Context context) {
        super(context);

        if (context instanceof Activity) {
            mBaseUI = new BMBaseUI((Activity) context);
        }

        // A non-null background drawable lets the popup receive outside touches; this one is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    // 可以盖到状态栏上
    public void fitPopupWindowOverStatusBar() {
        // On API 21 and up, sets the private PopupWindow field mLayoutInScreen through reflection
        // so the popup can lay out over the status bar. If the field is missing or not accessible,
        // the error is printed and the popup keeps its normal layout.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field layoutInScreenField = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreenField.setAccessible(true);
                layoutInScreenField.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Applied on every API level, replacing the transparent background with black at alpha
        // 0x99.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        //监听触摸事件，内容视图没有消费的抬起事件才关闭弹窗
        setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    View view = getContentView();
                    // The content view gets the event first; only a finger-up it did not consume
                    // closes the popup, so taps on interactive content keep it open.
                    if (!view.dispatchTouchEvent(event)) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            dismiss();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Returning true tells PopupWindow the event was handled, so its own touch
                // handling does not run.
                return true;
            }
        });
    }

    public void showLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.showLoadingDialog();
        }
    }

    public void showLoadingDialog(String msg) {
        if (mBaseUI != null) {
            mBaseUI.showLoadingDialog(msg);
        }
    }

    public void closeLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.dismissLoadingDialog();
        }
    }

    public void toast(String msg) {
        if (mBaseUI != null) {
            mBaseUI.toast(msg);
        }
    }

    public void toast(int msgId) {
        if (mBaseUI != null) {
            mBaseUI.toast(msgId);
        }
    }

}
