/*
 * Action that makes and shows a Toast with the stored text and duration. toast in ContextExKt
 * creates it on the caller's thread and runs it through a Completable subscribed on the main
 * thread.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.widget.Toast
import android.content.Context
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action

class ShowToastAction(@JvmField val context: Context, @JvmField val text: CharSequence, @JvmField val duration: Int) : Action {
    override fun run() {
        Toast.makeText(context, text, duration).show()
    }

    companion object {
        init {
            // 加载 run 所在的 native 库
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ShowToastAction::class.java)
        }
    }
}
