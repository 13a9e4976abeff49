/*
 * Shows the order list as a web page inside BasicWebActivity. It registers two JS bridge plugins
 * by name while the activity lives and removes them again on destroy.
 */
package org.calderel.teleri.orders.activity

import android.os.Bundle
import android.taobao.windvane.jsbridge.WVPluginManager

import com.alibaba.android.arouter.facade.annotation.Route

import org.calderel.teleri.core.AppConfig
import org.calderel.teleri.ui.windvareweb.BasicWebActivity
import org.calderel.teleri.windvareweb.plugin.BMMaintainJSBridge
import org.calderel.teleri.windvareweb.plugin.BMOrderListJSBridge

@Route(path = "/main/orderlist")
class OrderListWebActivity : BasicWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        try {
            // Any exception from registration is swallowed, so onCreate goes on without that
            // plugin.
            WVPluginManager.registerPlugin("BMOrderListJSBridge", BMOrderListJSBridge::class.java)
            WVPluginManager.registerPlugin("BMMaintainJSBridge", BMMaintainJSBridge::class.java)
        } catch (e: Exception) {
        }
    }

    override fun resetWebData() {
        basicWebData.isShowTitle = false
        basicWebData.isShare = false
        // An empty url falls back to the H5 base plus "/order". A given url gets
        // "&isfrombusiness=true" appended, so it is expected to carry a query string already.
        if (basicWebData.url.length == 0) {
            basicWebData.url = AppConfig.URL_H5_BASE + "/order"
        } else {
            basicWebData.url = basicWebData.url + "&isfrombusiness=" + "true"
        }
    }

    override fun onDestroy() {
        try {
            // Unregisters by the same names used in onCreate, before super.onDestroy runs.
            WVPluginManager.unregisterPlugin("BMOrderListJSBridge")
            WVPluginManager.unregisterPlugin("BMMaintainJSBridge")
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
