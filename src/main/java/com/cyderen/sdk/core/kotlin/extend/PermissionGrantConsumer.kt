/*
 * Subscriber for a permission-request result: it runs block when the permission is granted and
 * otherwise shows the supplied dialog; the early return keeps the two paths exclusive.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.app.AlertDialog
import io.reactivex.functions.Consumer

// 权限申请结果处理
class PermissionGrantConsumer(@JvmField val block: () -> Unit, @JvmField val dialog: AlertDialog) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            block()
            return
        }
        dialog.show()
    }
}
