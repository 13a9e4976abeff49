/*
 * Holds one shared instance that fixes the push backend to AgooPushHelper at construction and
 * forwards each call to it.
 */
package org.calderel.teleri.push.helper

import android.content.Context
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils

class PushManager {

    companion object {
        val instance = PushManager()
    }

    var pushHelperType = ""
    var iPushHelper: IPushHelper? = null

    init {
        pushHelperType = "agoo"
        iPushHelper = AgooPushHelper()
    }

    fun bindService(host: Context) {
        iPushHelper?.bindService(host)
    }

    fun unregister(host: Context) {
        LogUtils.i("unregister")
        iPushHelper?.unregister(host)
    }

    fun setConfig() {
        iPushHelper?.setConfig(ContextPool.getApplication())
    }

    fun getChannel(): String {
        // The fallback "1" is used only if iPushHelper is later set to null, since init always
        // assigns it; the Agoo helper reports "11".
        return iPushHelper?.getChannel() ?: "1"
    }
}
