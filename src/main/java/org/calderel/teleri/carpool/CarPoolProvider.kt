/*
 * Registers under a router path as the carpool provider. init builds a fixed parameter map and
 * starts the CarpoolManager singleton with the application and CarpoolTokenLoad, and
 * notifyPushMessage logs each push payload and forwards it to that same singleton.
 */
package org.calderel.teleri.carpool

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.cyderen.sdk.core.BMSdkConfig
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager

import org.calderel.teleri.arouter.provider.ICarPoolProvider
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.login.CarpoolTokenLoad

/**
 * 包名：org.calderel.teleri.carpool
 * 功能描述：拼车provider
 */
@Route(path = "/carpool/CarPoolProvider")
class CarPoolProvider : ICarPoolProvider {
    override fun notifyPushMessage(context: Context, msgType: String?, message: String?) {
        // A null message is logged as an empty string, but the original nullable values are still
        // forwarded unchanged.
        LogUtils.d(message ?: "")
        CarpoolManager.getInstance().notifyPushMessage(context, msgType, message)
    }
    /**
     * The context argument is not used; the Application comes from ContextPool instead.
     */
    override fun init(context: Context?) {
        val paramsMap = HashMap<String, String>()
        paramsMap["channel"] = "zebra"
        paramsMap["clientType"] = "ZEBRA_APP"
        paramsMap["env"] =  "P"
        // The loglevel key is put into the map only when BMSdkConfig.isQA() returns true;
        // otherwise it is absent.
        if (BMSdkConfig.isQA()) {
            paramsMap["loglevel"] = "debug"
        }
        CarpoolManager.getInstance().init((ContextPool.getApplication() as Application), CarpoolTokenLoad.getInstance(), paramsMap)
    }
}
