/*
 * Negative-button handler for the permission dialog built in FragmentActivityExKt: it only
 * dismisses the dialog, whereas ConfirmClickListener also opens the app settings page.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.j2c.enhance.SoLoad295726598

class CancelClickListener(@JvmField val activity: FragmentActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        init {
            // 加载 onClick 所在的 native 库
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CancelClickListener::class.java)
        }
    }
}
