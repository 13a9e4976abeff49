/*
 * Shared singleton that forwards setup and log shutdown to whichever SDK config its field
 * currently holds.
 */
package org.calderel.teleri.webview.router

import android.content.Context
import org.calderel.teleri.webview.windvare.WindVareWebViewSDKConfig

/**
 * 默认使用WindVane的SDK配置，SDK初始化统一由外部调用 [init] 控制
 * 可通过 [izxqWebViewSDKConfig] 更换使用的SDK配置
 */
class ZXQWebViewManager
{

    var izxqWebViewSDKConfig: IZXQWebViewSDKConfig? = WindVareWebViewSDKConfig.instance

    companion object
    {
        val instance = ZXQWebViewManager()
    }

    /**
     * 初始化一些配置 env，安全密钥等
     */
    fun init(appContext: Context)
    {
        // Both calls do nothing while the field is null, so clearing it turns SDK setup off
        // without errors.
        izxqWebViewSDKConfig?.init(appContext)
    }

    fun closeLog()
    {
        izxqWebViewSDKConfig?.closeDebugLog()
    }

}
