/*
 * Dialog built on SimpleBaseDialog that sets its content layout, either dialog_custom or one
 * passed in. Static helpers show it with a message, or with a title and hint text.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.os.Bundle;

import org.calderel.teleri.ui.R;

/**
 * 对话框
 */
public class CustomDialog extends SimpleBaseDialog {
    public int layoutId;

    public CustomDialog(Context context) {
        super(context, true);
        initView();
    }

    /**
     * this(context) already sets the default layout while layoutId is 0; the second initView
     * replaces it with the given one.
     */
    public CustomDialog(Context context, int resLayoutId) {
        this(context);
        this.layoutId = resLayoutId;
        initView();
    }

    /**
     * Touches outside the dialog do not cancel it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    public final void initView() {
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(R.layout.dialog_custom);
        }
    }

    public static CustomDialog showDialog(Context context, String content) {
        CustomDialog dialog = new CustomDialog(context);
        // The texts are set after show() is called.
        dialog.show();
        dialog.setMessage(content);
        return dialog;
    }

    public static CustomDialog showDialog(Context context, String title, String content) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.show();
        dialog.setTitleText(title);
        dialog.setHintText(content);
        return dialog;
    }
}
