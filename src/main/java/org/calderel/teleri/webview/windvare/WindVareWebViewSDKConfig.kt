/*
 * Sets up the WindVane SDK for the environment reported by BMSdkConfig. init first picks the
 * environment entry and sets the SDK env mode. It then initialises the SDK with app params built
 * from that entry and registers JS APIs, plugins and package-app config. Last, it turns SDK
 * logging on or off to match AppConfig. The entry must be chosen before initSdkParams reads its
 * app key, so the order inside init matters. A single shared instance lives in the companion
 * object.
 */
package org.calderel.teleri.webview.windvare

import android.content.Context
import android.taobao.windvane.WindVaneSDK
import android.taobao.windvane.config.WVAppParams
import android.taobao.windvane.jsbridge.api.WVAPI
import android.taobao.windvane.packageapp.WVPackageAppConfig
import android.taobao.windvane.packageapp.WVPackageAppManager
import android.taobao.windvane.packageapp.WVPackageAppService
import android.taobao.windvane.util.PhoneInfo
import com.cyderen.sdk.core.BMSdkConfig
import org.calderel.teleri.core.AppConfig
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.PackageUtil
import org.calderel.teleri.webview.router.IZXQWebViewSDKConfig

/**
 * 统一初始化 WindVane SDK 的配置
 */
class WindVareWebViewSDKConfig : IZXQWebViewSDKConfig
{
    // Starts at P but is overwritten by switchEnv on every init, so setting it beforehand does not
    // change what init uses.
    var windVareConfigEnum: WindVareConfigEnum = WindVareConfigEnum.P

    override fun init(appContext: Context){
        //应用 env 和具体 sdk 内部 env 映射
        switchEnv()

        WindVaneSDK.setEnvMode(windVareConfigEnum.env)

        initSdkParams(appContext)

        initWindWareConfig(appContext)

        if(AppConfig.isLogEnable()){
            WindVaneSDK.openLog(true)
        }else{
            WindVaneSDK.openLog(false)
        }

    }

    override fun closeDebugLog(){
        WindVaneSDK.openLog(false)
    }

    /**
     * 初始化 WindVane 的 JS API、插件注册与包应用配置
     */
    fun initWindWareConfig(appContext: Context){
        WVAPI.setup()
        Router.route("zxq://web/plugin_register")
        WVPackageAppService.registerWvPackageAppConfig(WVPackageAppConfig())
        WVPackageAppManager.getInstance().init(appContext, true)
    }


    /**
     * 初始化WindVane SDK
     * WVAppParams集合中的变量都会传入到H5容器中，供H5容器中使用
     */
    fun initSdkParams(appContext: Context){
        val params = WVAppParams()
        // If reading either identifier throws, the exception is dropped and setup continues; imsi
        // is not read when imei fails.
        try
        {
            params.imei = PhoneInfo.getImei(appContext)
            params.imsi = PhoneInfo.getImsi(appContext)
        } catch (e: Exception)
        {

        }
        //此处填写windvane对应的appkey
        params.appKey = windVareConfigEnum.appKey
        //设置为渠道名称,windvane在做灰度测试时用到，目前可以不设置
        params.ttid = ""
        //此处根据不同app进行配置，防止不同app之间的离线包互相覆盖
        params.appTag = "Banma"
        //Application版本号
        params.appVersion = PackageUtil.getVersionName()

        //UC SDK 使用的密钥
        params.ucsdkappkeySec = arrayOf("YOUR_UC_SDK_APP_KEY_SEC")
        WindVaneSDK.init(appContext, params)
    }


    /**
     * 根据 BMSdkConfig 的 api 环境选择 WindVane 配置，未知或为空时使用 QA
     */
    fun switchEnv(){
        LogUtils.i("")
        val apiEnv = BMSdkConfig.apiEnv()
        // Matching is case-sensitive, so "p" also falls to QA, while "PP" selects EnvEnum.PRE.
        windVareConfigEnum = when (apiEnv)
        {
            "P" -> WindVareConfigEnum.P
            "PP" -> WindVareConfigEnum.PP
            else -> WindVareConfigEnum.QA
        }

        LogUtils.i("{${BMSdkConfig.apiEnv()},${windVareConfigEnum.env}}")

    }

    companion object
    {
        val instance = WindVareWebViewSDKConfig()
    }

}
