/*
 * Handles three actions from an order-list web page. finish closes the hosting Activity. callMap
 * opens BCallActivity, passing the order data and a rescue map URL. toPersonalCenter routes to the
 * main position page through ARouter. Any other action returns false without replying to the page.
 */
package org.calderel.teleri.windvareweb.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext

import com.alibaba.android.arouter.launcher.ARouter

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.global.Constant
import org.calderel.teleri.roadhelp.BCallActivity

/**
 * OrderList的桥接WebView
 *
 */
class BMOrderListJSBridge : WVApiPlugin() {
    override fun execute(action: String?, params: String?, callback: WVCallBackContext?): Boolean {
        LogUtils.i("WV BMOrderListJSBridge $action")
        // Known actions always return true, even when finish ends up replying with an error.
        val result = true
        BmJsonHelper.getMap(params)
        when (action) {
            "finish" -> finish(callback)
            "callMap" -> bCallMap(params, callback)
            "toPersonalCenter" -> toPersonalCenter(callback)
            else -> {
                return false
            }
        }
        return result
    }

    private fun bCallMap(params: String?, callback: WVCallBackContext?) {
        val intent = Intent(mContext, BCallActivity::class.java)
        // The raw params string is forwarded unchanged as the order JSON for BCallActivity to
        // read.
        intent.putExtra(BCallActivity.ORDER_JSON, params)
        intent.putExtra("url", Constant.RESCUE_ORDER_MAP)
        intent.putExtra("title", "救援详情")
        mContext.startActivity(intent)
        callback?.success()
    }

    private fun toPersonalCenter(callback: WVCallBackContext?) {
        ARouter.getInstance().build("/main/goto/position")
            .withInt("position", 2)
            .navigation()
        callback?.success()
    }

    private fun finish(callback: WVCallBackContext?) {
        // A local copy lets the null check and the Activity type check both apply to one value.
        val mContext: Context? = this.mContext
        mContext?.let {
            if (it is Activity) {
                it.finish()
                callback?.success()
                return
            }
        }
        // Reached when the context is null or is not an Activity, so nothing was closed.
        callback?.error()
    }
}
