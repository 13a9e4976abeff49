/*
 * Eagerly created singleton managing one loading dialog on the top page.
 */
package org.calderel.teleri.ui.utils;

import android.app.Activity;
import android.content.Context;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.ui.widget.LoadingDialog;

/**
 * 全局加载框：显示在当前页面上，同一时间只有一个
 */
public class UI {

    public static final UI sInstance = new UI();
    public LoadingDialog mLoading;

    public static UI getInstance() {
        return sInstance;
    }

    public void showLoading(boolean cancelable) {
        UIUtils.runOnUiThread(() -> {
            // This already runs on the UI thread, so cancelLoading runs at once and the old dialog
            // is gone before the new one is built.
            cancelLoading();
            Context context = ContextPool.peek();
            // No dialog is created when the top of ContextPool is not a live Activity, and
            // mLoading then stays null.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            mLoading = new LoadingDialog(context);
            mLoading.setCancelable(cancelable);
            mLoading.show();
        });
    }

    public void cancelLoading() {
        UIUtils.runOnUiThread(() -> {
            if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
            mLoading = null;
        });
    }
}
