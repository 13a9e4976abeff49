/*
 * Registers the BmJsBridgePlugin class with WindVane under the name BMJSBridge, through one shared
 * instance held in the companion.
 */
package org.calderel.teleri.windvareweb.plugin

import android.taobao.windvane.jsbridge.WVPluginManager

import org.calderel.teleri.core.utils.LogUtils

class WVJsBrideManager {
    fun setupPlugin() {
        LogUtils.i("WVJsBrideManager init")
        WVPluginManager.registerPlugin("BMJSBridge", BmJsBridgePlugin::class.java)

    }

    companion object {
        val instance = WVJsBrideManager()
    }

}
