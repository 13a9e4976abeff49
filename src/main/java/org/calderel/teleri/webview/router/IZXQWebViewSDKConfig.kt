/*
 * Contract for a web view SDK backend: setup with an app context, and silencing its debug logs.
 */
package org.calderel.teleri.webview.router

import android.content.Context

/**
 * 对外提供的 WebView SDK 配置接口，封装不同的sdk的代码，上层api不变动
 */
interface IZXQWebViewSDKConfig
{
    fun init(appContext: Context)
    fun closeDebugLog()
}
