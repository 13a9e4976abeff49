/*
 * Shows short or long messages through one shared, lazily built Toast with a custom centered
 * layout, and moves calls onto the main thread. The toast property builds the Toast and sets
 * textView together in initToast, so message text can only be written after toast has been read.
 * If showing the custom toast throws, a plain centered Toast.makeText is shown instead.
 */
package com.cyderen.sdk.uikit.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.cyderen.sdk.uikit.BMUIKit
import com.cyderen.sdk.uikit.R

@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private var textView: TextView? = null
    /**
     * One shared Toast is built at its first use, on the main thread (a Toast needs a looper), so
     * BMUIKit.appContext must already be set by then.
     */
    private var built: Toast? = null
    private var toast: Toast
        get() = built ?: initToast().also { built = it }
        set(value) { built = value }

    private fun checkThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    private fun initToast(): Toast {
        val toast = Toast(BMUIKit.appContext)
        val toastLayout = View.inflate(BMUIKit.appContext, R.layout.bm_uikit_toast_custom, null)
        textView = toastLayout.findViewById(R.id.tv_msg)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = toastLayout
        return toast
    }

    fun cancel() {
        // Reading toast here builds one if none exists yet, only to cancel it; initToast then
        // replaces both the Toast and textView.
        toast.cancel()
        textView = null
        toast = initToast()
    }

    fun show(msg: String?) {

        // Null or empty messages are dropped silently.
        if (msg == null || msg.isEmpty()) return
        // Off the main thread, the whole call is posted to the main looper.
        if (!checkThread()) {
            Handler(Looper.getMainLooper()).post { show(msg) }
            return
        }
        // Reading toast first makes sure initToast has set textView before the text is written.
        toast.duration = Toast.LENGTH_SHORT
        textView?.text = msg

        try {
            toast.show()
        } catch (e: Exception) {
            val toast = Toast.makeText(BMUIKit.appContext, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun showLong(msg: String?) {

        if (msg == null || msg.isEmpty()) return
        if (!checkThread()) {
            Handler(Looper.getMainLooper()).post { showLong(msg) }
            return
        }
        toast.duration = Toast.LENGTH_LONG
        // Same order as in show: reading toast first makes textView non-null here.
        textView?.text = msg

        try {
            toast.show()
        } catch (e: Exception) {
            val toast = Toast.makeText(BMUIKit.appContext, msg, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
