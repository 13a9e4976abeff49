/*
 * Passes each permission-request result to block as its receiver, so the callback reads it as
 * this.
 */
package com.cyderen.sdk.core.kotlin.extend

import io.reactivex.functions.Consumer

// 权限申请结果处理
class PermissionResultConsumer(@JvmField val block: Boolean.() -> Unit) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        block(granted)
    }
}
