/*
 * Fragment base mirroring the activity base: loading and toast calls go to a BMBaseUI built from
 * the host activity, and the loading dialog is dismissed in onStop and again in onDestroy.
 */
package com.cyderen.sdk.uikit.base

import androidx.fragment.app.Fragment

abstract class BMBaseFragment : Fragment() {

    // Created lazily; stays null while the fragment is not attached to an activity
    private var baseUI : BMBaseUI? = null
        get() {
            if (field == null) {
                activity?.let {
                    field = BMBaseUI(it)
                }
            }
            return field
        }


    fun showLoadingDialog() = baseUI!!.showLoadingDialog()

    fun showLoadingDialog(msg: String?) {
        // Null or empty text shows the dialog with its default label.
        if (msg.isNullOrEmpty()) {
            baseUI!!.showLoadingDialog()
        } else {
            baseUI!!.showLoadingDialog(msg)
        }
    }

    fun dismissLoadingDialog() = baseUI!!.dismissLoadingDialog()

    fun toast(resId: Int) = baseUI!!.toast(resId)

    fun toast(msg: String?) {
        // Null messages are dropped silently, and toastLong below does the same.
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

    override fun onStop() {
        super.onStop()
        baseUI!!.dismissLoadingDialog()
    }
}
