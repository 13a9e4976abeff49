/*
 * Positive-button handler for the permission dialog: it dismisses the dialog first, then uses the
 * held activity to open this app's system details settings page through openAppSetting.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.j2c.enhance.SoLoad295726598

class ConfirmClickListener(@JvmField val activity: FragmentActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        openAppSetting(activity)
    }

    companion object {
        init {
            // 加载 onClick 所在的 native 库
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ConfirmClickListener::class.java)
        }
    }
}
