/*
 * Bridge object the page calls through the WebView: it shows and hides a loading dialog, passes
 * error reports to the hosting context when that context implements BMJsListener, and shows toast
 * messages.
 */
package com.cyderen.sdk.bmbanmaindex.js

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.cyderen.sdk.web.js.BMJsCallBack
import com.cyderen.sdk.web.js.BMJsListener
import com.cyderen.sdk.web.utils.ToastUtil

import org.calderel.teleri.ui.base.BaseUI

class BMBanmaIndexJs(@JvmField val context: Context, webView: WebView) :
    BMJsCallBack(context, webView) {
    @JvmField
    var mBaseUI: BaseUI? = null

    @JavascriptInterface
    fun shareBanmaIndex(data: String) {

    }

    @JavascriptInterface
    fun saveScreenShots(data: String) {

    }

    /**
     * 开启Loading
     */
    @JavascriptInterface
    fun showLoading() {
        // The cast throws if the bridge was built with a non-Activity context; each call creates a
        // new BaseUI and replaces the previous reference.
        mBaseUI = BaseUI(context as Activity)
        mBaseUI!!.showLoadingDialog()
    }

    /**
     * 关闭Loading
     */
    @JavascriptInterface
    fun closeLoading() {
        // Does nothing if showLoading has not run, since mBaseUI is only assigned there.
        mBaseUI?.closeLoadingDialog()
    }


    /**
     * JS交互 出现异常信息   处理接口
     */
    @JavascriptInterface
    override fun errorMessageHandler(type: Int, content: String, vin: String) {
        Log.d("BMBanmaIndexActivity", "errorMessageHandler")
        // Every error type is routed to OnTokenError with only content; type and vin are not used.
        if (isContextEnable && mContext is BMJsListener) {
            Log.d("BMBanmaIndexActivity", "OnTokenError")
            (mContext as BMJsListener).OnTokenError(content)
        }
    }

    /**
     * 操作信息提示框 交互接口
     */
    @JavascriptInterface
    override fun messageToastAction(str: String) {
        Log.d("BMBanmaIndexActivity", "messageToastAction")
        // Filters out the literal text "undefined" so it is never shown as a toast.
        if (str != "undefined" && isContextEnable) {
            ToastUtil.show(mContext, str)
        }
    }

}
