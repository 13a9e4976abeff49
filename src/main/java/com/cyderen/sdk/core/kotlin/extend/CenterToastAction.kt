/*
 * Action that takes a prebuilt Toast, sets its text from a string resource, sets its duration,
 * centers it and shows it; centerToast in ContextExKt creates it and runs it inside a Completable.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.view.Gravity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

class CenterToastAction(@JvmField val context: Context, @JvmField val toast: Toast, @StringRes @JvmField val resId: Int, @JvmField val duration: Int) : Action {
    override fun run() {
        toast.setText(resId)
        toast.duration = duration
        // Zero x and y offsets keep the toast at the exact center of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    companion object {
        init {
            // 加载 run 所在的 native 库
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CenterToastAction::class.java)
        }
    }
}
