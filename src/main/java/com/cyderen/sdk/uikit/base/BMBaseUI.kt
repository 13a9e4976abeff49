/*
 * Per-activity helper that owns one reusable LoadingDialog and posts toasts to the main looper, so
 * toast calls work from any thread.
 */
package com.cyderen.sdk.uikit.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.cyderen.sdk.uikit.widget.LoadingDialog

class BMBaseUI(private val activity: Activity) {
    private var mLoadingDialog: LoadingDialog ?= null

    fun destroy() {
        dismissLoadingDialog()
    }

    fun showLoadingDialog() {
        // No dialog is created or shown once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(activity)
            }
            if (!mLoadingDialog!!.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                mLoadingDialog!!.show()
            }
        }
    }

    fun showLoadingDialog(str: String) {
        showLoadingDialog()
        // The text is set after show, so a dialog that is already visible just gets its label
        // replaced.
        mLoadingDialog?.setText(str)
    }

    fun dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
        }
    }

    fun toast(resId: Int) {
        val string = activity.getString(resId)
        toast(string)
    }

    fun toast(msg: String) {
        Handler(Looper.getMainLooper()).post(ToastShowTask(msg))
    }

    fun toastLong(msg: String) {
        Handler(Looper.getMainLooper()).post(LongToastShowTask(msg))
    }

}
