/*
 * Connects the app to the Agoo/ACCS push service and to the vendor push channels. setConfig runs
 * its steps in order: keep a soft reference to the host context, pick the environment, configure
 * Agoo and ACCS with it, then register, so the settings are in place before registration. The
 * device token arrives later in the IRegister callback, where it is cached and forwarded through
 * Router. The companion helpers send payloads to the app's receiver and unwrap the param JSON from
 * message extras.
 */
package org.calderel.teleri.push.helper

import android.app.Application
import android.content.Context
import android.content.Intent
import com.cyderen.sdk.core.BMSdkConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.IRegister
import com.taobao.agoo.TaobaoRegister
import java.lang.ref.SoftReference
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.push.receiver.AgooBroadCastReceiver
import org.calderel.teleri.push.receiver.AgooMsgReceiveService

class AgooPushHelper : IPushHelper {
    /**
     * Empty until a successful registration callback supplies a token.
     */
    var deviceTokenCache: String = ""
    /**
     * QA is only the starting value; setConfig replaces it through initEnv before its SDK calls
     * read it.
     */
    var agooConfigEnum = AgooConfigEnum.QA
    lateinit var sfContext: SoftReference<Context>

    override fun setConfig(hostAppContext: Context) {
        LogUtils.i("")
        sfContext = SoftReference(hostAppContext)
        initEnv()
        initAgoo()
        register(hostAppContext)
    }

    fun initAgoo() {
        LogUtils.i(AgooMsgReceiveService::class.java.name)
        // If the soft reference has been cleared, environment setup and ACCS init are skipped
        // without notice.
        sfContext.get()?.run {
            TaobaoRegister.setEnv(this, agooConfigEnum.env)
            TaobaoRegister.setAgooMsgReceiveService(AgooMsgReceiveService::class.java.name)
            initAccsConfig(this)
        }
    }

    fun initAccsConfig(hostAppContext: Context) {
        LogUtils.i(agooConfigEnum.toString())
        ACCSClient.init(hostAppContext, AccsClientConfig.Builder()
            .setAppKey(agooConfigEnum.appkey)
            .setConfigEnv(agooConfigEnum.env)
            .setTag("default")
            .setAppSecret(agooConfigEnum.appSecretKey)
            .build())
    }

    fun initEnv() {
        LogUtils.i("")
        agooConfigEnum = AgooConfigEnum.P
        LogUtils.i("{${BMSdkConfig.apiEnv()},${agooConfigEnum.env}}")
    }

    override fun bindService(host: Context) {
        LogUtils.i("bindService start ")
        // Only routes two requests; the host context is not used.
        Router.route("zxq://msg/registerDeviceToken")
        /*--oem消息通道推送初始化--*/
        Router.route("zxq://main/registerOEM")
    }

    override fun unregister(host: Context) {
    }

    fun register(host: Context) {
        LogUtils.i("register")
        TaobaoRegister.register(host, "default",
            agooConfigEnum.appkey, agooConfigEnum.appSecretKey, "", object : IRegister {
                override fun onSuccess(deviceToken: String?) {
                    LogUtils.i("deviceToken $deviceToken")
                    deviceToken?.let {
                        deviceTokenCache = it
                        // A null token is ignored, and any earlier cached token stays in place.
                        Router.route("zxq://msg/pushID", it)
                    }
                }

                override fun onFailure(errCode: String?, errDesc: String?) {
                    LogUtils.i("errCode:$errCode,errDesc:$errDesc")
                }

            })

        // Vendor registrations run in sequence inside one try, so an exception in one skips every
        // later vendor; Huawei gets a null application when ContextPool does not return an
        // Application.
        try {
            MiPushRegistar.register(host, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
            val application = ContextPool.getApplication() as? Application
            LogUtils.i("huawei register")
            HuaWeiRegister.register(application)
            OppoRegister.register(host, "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET")
            VivoRegister.register(host)
        } catch (e: Exception) {
            // do nothing
        }
    }

    override fun getChannel(): String? {
        return "11"
    }


    companion object {

        /**
         * thirdFlag defaults to false and travels as the isFromThird extra beside the payload.
         */
        fun sendBroadCast(context: Context, msg: String, thirdFlag: Boolean = false) {
            LogUtils.i("$msg $thirdFlag")
            val intent = Intent()
            // The explicit component limits delivery to that receiver class inside package
            // org.calderel.teleri.
            intent.setClassName("org.calderel.teleri", AgooBroadCastReceiver::class.java.name)
            intent.putExtra("payload", msg)
            intent.putExtra("isFromThird", thirdFlag)
            context.sendBroadcast(intent)
        }

        /**
         * Pulls the string under exts.param and, when messageId is non-empty, reparses it as an
         * object and adds bm_msg_id. For {"exts":{"param":"{\"a\":1}"}} with messageId m1 the
         * result is {"a":1,"bm_msg_id":"m1"}; with no id it is {"a":1}. Any parse or shape failure
         * returns exts unchanged.
         */
        fun parseJsonExtra(exts: String, messageId: String?): String {
            val parser = JsonParser()
            val payloadJson: String
            try {
                val element = parser.parse(exts)
                payloadJson = element.asJsonObject.get("exts").asJsonObject["param"].asString
                if (!messageId.isNullOrEmpty()) {
                    val overrideElement = parser.parse(payloadJson) as JsonObject
                    overrideElement.addProperty("bm_msg_id", messageId)
                    return overrideElement.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return exts
            }
            return payloadJson
        }
    }
}
