/*
 * Adapts the widget loading dialog for older screens: create builds one and sets whether back can
 * cancel it, without showing it.
 */
package org.calderel.teleri.dialog;

import android.content.Context;

/**
 * 加载框（旧页面用的入口）
 */
public class LoadingDialog extends org.calderel.teleri.ui.widget.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
