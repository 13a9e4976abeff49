/*
 * Bridge object exposed to the page's JavaScript. It answers native-data and SDK-info queries as
 * JSON strings, and checks for or fetches the payment app through BMAuthorizationSdkUtils. The
 * activity registers it under the name "webview", so the page calls these methods by that name.
 */
package com.cyderen.sdk.authoritymanager.js

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerLog
import com.cyderen.sdk.authoritymanager.utils.BMAuthorizationSdkUtils
import com.cyderen.sdk.authoritymanager.utils.Device
import com.cyderen.sdk.web.js.BMJsCallBack

import org.json.JSONObject

class BMAuthorizationManagementJs(@JvmField val context: Context, webView: WebView) : BMJsCallBack(context, webView) {

    @JavascriptInterface
    override fun getNativeData(): String {
        // Starts from the base class's common fields and adds clientId, so the page gets both in
        // one JSON string.
        val nativeData: JSONObject = super.offerCommonNativeData()
        nativeData.put("clientId", Device.getId())
        BMAuthorizationManagerLog.d(nativeData.toString())
        return nativeData.toString()
    }

    @JavascriptInterface
    fun isInstallAlipay(): Boolean {
        return BMAuthorizationSdkUtils.isInstallAlipay(context)
    }

    @JavascriptInterface
    fun downAlipay() {
        BMAuthorizationSdkUtils.downlaodAlipay(context)
    }


    @JavascriptInterface
    fun getSdkInfo(): String {
        val json = JSONObject()
        // version is the host package's versionCode, or -1 when its package info cannot be read.
        json.put("version", BMAuthorizationSdkUtils.getVersionCode(context))
        json.put("client", "android")
        BMAuthorizationManagerLog.d(json.toString())
        return json.toString()
    }

}
