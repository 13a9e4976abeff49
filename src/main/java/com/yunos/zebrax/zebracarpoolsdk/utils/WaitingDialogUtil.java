/*
 * Shows and hides one shared spinner dialog. show replaces any current dialog, builds a new one
 * and posts its display to the context's main looper. hide dismisses the current dialog while its
 * activity is alive and then clears the reference. The context passed to show must be an Activity,
 * since the posted task casts it.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

public class WaitingDialogUtil {

    public static ProgressDialog mProgressDialog;

    public static void show(final Context context) {
        hide();
        final ProgressDialog dialog = new ProgressDialog(context);
        mProgressDialog = dialog;
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("loading...");
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the dialog only if no hide or later show replaced it before the post ran.
                if (mProgressDialog == dialog) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                }
            }
        });

    }

    public static void hide() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                // The dialog's context wraps the one given to show, so the activity check uses the
                // base context.
                ContextWrapper contextWrapper = (ContextWrapper) mProgressDialog.getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    Activity activity = (Activity) contextWrapper.getBaseContext();
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                } else {
                    mProgressDialog.dismiss();
                }
            }
            // Cleared even when dismissal was skipped, so later calls no longer refer to this
            // dialog.
            mProgressDialog = null;
        }
    }

}
