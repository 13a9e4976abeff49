/*
 * Base for guide dialogs without a title bar: the subclass builds the content in addView when the
 * dialog is created, outside touches do not close it, and the window background is transparent.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * 引导弹窗：透明背景、点外面不关闭，内容由子类的 addView 在显示时创建
 */
public abstract class GuideDialog extends Dialog {

    public GuideDialog(Activity context) {
        super(context);
    }

    public abstract android.view.View addView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, since window features cannot be added once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(addView());
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
