/*
 * Shows the maintenance H5 page inside the shared web activity. onCreate registers two WindVane JS
 * bridge plugins. resetWebData hides the title and sharing, and falls back to the base H5 maintain
 * URL when no URL was given. onDestroy unregisters the plugins before the parent's teardown runs.
 */
package org.calderel.teleri.maintain

import android.os.Bundle
import android.taobao.windvane.jsbridge.WVPluginManager

import com.alibaba.android.arouter.facade.annotation.Route

import org.calderel.teleri.core.AppConfig
import org.calderel.teleri.core.model.ShareData
import org.calderel.teleri.ui.windvareweb.BasicWebActivity
import org.calderel.teleri.windvareweb.plugin.BMMaintainJSBridge
import org.calderel.teleri.windvareweb.plugin.BMOrderListJSBridge

@Route(path = "/maintain/index")
class MaintainWebActivity : BasicWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBar()

        // Any exception during registration is swallowed, so the page still opens.
        try {
            WVPluginManager.registerPlugin("BMOrderListJSBridge", BMOrderListJSBridge::class.java)
            WVPluginManager.registerPlugin("BMMaintainJSBridge", BMMaintainJSBridge::class.java)
        } catch (e: Exception) {
        }
    }

    override fun resetWebData() {
        basicWebData.isShowTitle = false
        basicWebData.isShare = false
        if (basicWebData.url.isEmpty()) {
            basicWebData.url = AppConfig.URL_H5_BASE + "/maintain"
        }
    }

    override fun onDestroy() {
        // Unregistration runs before super.onDestroy(), and its exceptions are ignored as well.
        try {
            WVPluginManager.unregisterPlugin("BMOrderListJSBridge");
            WVPluginManager.unregisterPlugin("BMMaintainJSBridge");
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun configShareChannel(data: ShareData) {
        super.configShareChannel(data)
        // The bitwise OR keeps the channels set by the parent and adds 0x20; for example, 0x03
        // becomes 0x23.
        data.setChannel(data.channel or 0x20)
    }
}
