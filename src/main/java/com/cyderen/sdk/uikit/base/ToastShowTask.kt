/*
 * Runnable that passes its message to ToastUtil.show when run.
 */
package com.cyderen.sdk.uikit.base

import com.cyderen.sdk.uikit.utils.ToastUtil

class ToastShowTask(private val msg: String) : Runnable {
    override fun run() {
        ToastUtil.show(msg)
    }
}
