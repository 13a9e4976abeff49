/*
 * Activity base that sends its loading-dialog and toast calls to one BMBaseUI bound to itself, and
 * dismisses that dialog in onDestroy.
 */
package com.cyderen.sdk.uikit.base

import androidx.appcompat.app.AppCompatActivity

abstract class BMBaseActivity : AppCompatActivity() {

    /**
     * The getter builds the helper on first read and never returns null here, which the !! calls
     * below rely on.
     */
    private var baseUI : BMBaseUI? = null
        get() {
            if (field == null) {
                field = BMBaseUI(this)
            }
            return field
        }

    fun showLoadingDialog() = baseUI!!.showLoadingDialog()

    fun showLoadingDialog(msg: String?) {
        // Null or empty text falls back to the default dialog instead of setting a blank label.
        if (msg.isNullOrEmpty()) {
            baseUI!!.showLoadingDialog()
        } else {
            baseUI!!.showLoadingDialog(msg)
        }
    }

    fun dismissLoadingDialog() = baseUI!!.dismissLoadingDialog()

    fun toast(resId: Int) = baseUI!!.toast(resId)

    fun toast(msg: String?) {
        if (msg != null) {
            baseUI!!.toast(msg)
        }
    }

    fun toastLong(msg: String?) {
        if (msg != null) {
            baseUI!!.toastLong(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        baseUI?.destroy()
    }
}
