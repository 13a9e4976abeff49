/*
 * Exposes native app features to H5 pages over the WindVane JS bridge. execute takes an action
 * name and a JSON parameter string, parses the string once into a map with BmJsonHelper, and hands
 * either the map or the raw string to a private handler. Each handler answers through the
 * WVCallBackContext with success or error. Handlers share the mContext and mWebView inherited from
 * WVApiPlugin, so initialize must have run before any call. The Alipay flow differs: it never
 * answers through the callback and instead reports the outcome later by running the page's
 * onAlipayResult function with one of the companion codes.
 */
package org.calderel.teleri.windvareweb.plugin

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import android.taobao.windvane.webview.IWVWebView
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.services.core.LatLonPoint
import io.reactivex.functions.Action
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.calderel.teleri.R
import org.calderel.teleri.bean.LatLonPointBean
import org.calderel.teleri.common.tools.LoggerUtils
import org.calderel.teleri.compoentservice.pay.IPayProvider
import org.calderel.teleri.compoentservice.pay.OnPayResultListener
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.NetUtil
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.core.utils.WebDataUtils
import org.calderel.teleri.secure.openapi.SignUtils
import org.calderel.teleri.ui.model.style.Button
import org.calderel.teleri.ui.theme.ThemeManager
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.ui.utils.DisplayUtil
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.utils.BaseJsCallBackUtils
import org.calderel.teleri.utils.VehiclePositionUtils
import org.calderel.teleri.dialog.ContactPhonePopupWindow

/**
 * Declares no fields of its own; every handler works only from its arguments and the inherited
 * mContext and mWebView.
 */
class BmJsBridgePlugin : WVApiPlugin() {

    /**
     * 初始化
     */
    override fun initialize(context: Context?, iWVWebViewIn: IWVWebView?) {
        // Keep the super call, since it is the base class's setup that the handlers rely on for
        // mContext and mWebView.
        super.initialize(context, iWVWebViewIn)
        LogUtils.i("init here:${iWVWebViewIn}")
    }

    override fun execute(action: String?, params: String?, callAPI: WVCallBackContext?):
            Boolean {
        LogUtils.i("WV BmJsBridgePlugin $action")
        // The string is parsed once up front for the map-based handlers, while startToNav, getSign
        // and statAnalysis get the raw string instead. A null, empty or malformed string gives a
        // null map, so lookups such as fastMap?.get("msg") yield null.
        val fastMap = BmJsonHelper.getMap(params)
        // Any matched action returns true even if its handler later reports error; unknown names
        // return false, meaning not handled.
        when (action) {
            "isNetWorkConnected" -> isNetWorkConnected(callAPI)
            "startPaySet" -> startPaySet(callAPI)
            "errorMessageHandler" -> errorMessageHandler(fastMap, callAPI)
            "startToNav" -> startToNav(params, callAPI)
            "getNativeData" -> getNativeData(callAPI)
            "isGPSOpen" -> isGPSOpen(callAPI)
            "finish" -> finish(callAPI)
            "reloadPage" -> reloadPage(callAPI)
            "messageToastAction" -> messageToastAction(
                fastMap?.get("msg") as? String,
                callAPI
            )
            "getSign" -> getSignMethod(params, callAPI)
            "callTel" -> callTel(fastMap, callAPI)
            "getOemToken" -> getOemToken(fastMap?.get("oem") as? String, callAPI)
            "getButtonPrimaryColor" -> getButtonPrimaryColor(callAPI)
            "statAnalysis" -> statAnalysis(params, callAPI)
            "toAlipay" -> {
                // A missing or non-string url becomes null, and toAlipay then answers error at
                // once.
                toAlipay(fastMap?.get("url") as? String, fastMap?.get("payOrderId") as? String, callAPI)
            }
            else ->
                return false
        }
        return true
    }

    //是否连接网络
    private fun isNetWorkConnected(callAPI: WVCallBackContext?) {
        val isNetWorkConnected = NetUtil.isNetWorkConnected()
        // run only scopes the result building; the answer is sent synchronously on the calling
        // thread.
        run {
            val result = WVResult()
            result.addData("connected", isNetWorkConnected)
            callAPI?.success(result)
        }
    }

    //获取签名
    private fun getSignMethod(params: String?, callAPI: WVCallBackContext?) {
        if (params != null) {
            val data = params
            // Starts with appKey and a second-resolution timestamp, then copies every top-level
            // key from the page's JSON, so a page key named appKey or timestamp overwrites these
            // defaults.
            val map: MutableMap<String, String> = ArrayMap()
            map["appKey"] = "YOUR_APP_KEY"
            //获取当前时间
            val date = Date()
            //格式化当前时间为 yyyy-MM-dd HH:mm:ss格式
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val currentTime = sdf.format(date)
            map["timestamp"] = currentTime
            try {
                val jsonObject = JSONObject(data)
                val keysIterator: Iterator<String> = jsonObject.keys()
                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    // getString turns non-string values into text, so numbers or nested objects
                    // are signed in their JSON text form.
                    val value = jsonObject.getString(key)
                    map[key] = value
                }
            } catch (e: JSONException) {
                // A parse error is only logged; signing still goes ahead with appKey, timestamp
                // and any keys copied before the failure.
                e.printStackTrace()
            }
            // genUnsignString builds the string to sign from the map and key, and signByMd5 hashes
            // it; the string's layout is set by those utilities.
            val sign = SignUtils.signByMd5(com.cyderen.sdk.core.net.openapi.SignUtils.genUnsignString(map, "YOUR_APP_KEY"))
            val result = WVResult()
            result.addData("sign", sign)
            // A null params skips signing and falls through to the error call below.
            if (callAPI != null) {
                callAPI.success(result)
                return
            }
        }
        callAPI?.error()
    }

    //是否开启GPS
    private fun isGPSOpen(callAPI: WVCallBackContext?) {
        val result = WVResult()
        val locationManager =
            mContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing context, or a service that is not a LocationManager, reports status false
        // rather than failing.
        if (locationManager != null) {
            result.addData("status",
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        } else {
            result.addData("status", false)
        }
        callAPI?.success(result)
    }

    /**
     * 跳转支付设置
     */
    private fun startPaySet(callAPI: WVCallBackContext?) {
        // Success only means the route was requested; it is sent without waiting for the screen to
        // open.
        ARouter.getInstance().build("/zxq/PaySettingActivity").navigation()
        callAPI?.success()
    }

    private fun reloadPage(callAPI: WVCallBackContext?) {
        // With no web view nothing reloads, but success is still sent.
        mWebView?.refresh()
        callAPI?.success()
    }

    /**
     * @param params {\"pageType\":\"XQ\",\"pageName\":\"XQA\",\"action\":\"AS\"}
     */
    private fun statAnalysis(params: String?, callAPI: WVCallBackContext?) {
        if (params != null) {
            val data = params
            // Uses fastjson instead of BmJsonHelper, and passes the whole params object as a
            // HashMap copy, e.g. pageType, pageName and action.
            WebDataUtils.statAnalysis(getMap(data))
            if (callAPI != null) {
                callAPI.success()
                return
            }
        }
        callAPI?.error()
    }

    /**
     * 字符串转Map
     */
    private fun getMap(json: String?): Map<String, Any> {
        // JSON.parseObject gives a fastjson JSONObject, which is a Map, so putAll copies its
        // top-level entries into a plain HashMap.
        val obj = JSON.parseObject(json)
        val map = HashMap<String, Any>()
        map.putAll(obj)
        return map
    }

    /**
     * h5调起原生导航 JS call {"text":"开始去异度空间","endLng":119.767283,"endLat":-47.329383,
     * "startLng":122.768283,"startLat":-34.629383,"navMode":"drive"}
     * navMode为"walk"时使用模式1，其余使用模式2
     */
    private fun startToNav(params: String?, callAPI: WVCallBackContext?) {
        if (params != null) {
            val data = params
            try {
                // Mode 2 is the default; only a navMode equal to walk, in any letter case,
                // switches to 1.
                var navMode = 2
                // NavData holds the coordinates as strings; a parse failure throws into the catch
                // and reports error.
                val navData: NavData = Json.from(data, NavData::class.java)
                // Any missing or empty coordinate shows a toast instead of navigating, yet success
                // is still sent below.
                if (navData.startLat.isNullOrEmpty() || navData.startLng.isNullOrEmpty() || navData.endLat.isNullOrEmpty()
                    || navData.endLng.isNullOrEmpty()
                ) {
                    UIUtils.shortToast(R.string.current_location_error)
                } else {
                    if ("walk".equals(navData.navMode, ignoreCase = true)) {
                        navMode = 1
                    }
                    val startBean = LatLonPointBean()
                    startBean.setmPoint(LatLonPoint(navData.startLat?.toDouble() ?: 0.0, navData.startLng?.toDouble() ?: 0.0))
                    startBean.setmAddress("当前位置")
                    val endBean = LatLonPointBean()
                    endBean.setmPoint(LatLonPoint(navData.endLat?.toDouble() ?: 0.0, navData.endLng?.toDouble() ?: 0.0))
                    endBean.setmAddress("门店位置")
                    // The cast needs the hosting context to be a FragmentActivity; otherwise the
                    // ClassCastException is caught and error is returned.
                    VehiclePositionUtils.getInstance().toNavigate(mContext as FragmentActivity, false, navMode, startBean, endBean)
                }
                callAPI?.success()
            } catch (e: Exception) {
                callAPI?.error()
            }
        } else {
            callAPI?.error()
        }
    }

    /**
     *
     * @param params 含有"tel"字段
     */
    private fun callTel(params: Map<String, Any>?, callAPI: WVCallBackContext?) {
        if (params != null) {
            LoggerUtils.d("ZXQ", "tel:$params")
            // A missing or non-string tel becomes null and is passed to the popup unchanged.
            val tel = params["tel"] as? String
            if (mContext != null && mWebView != null) {
                // The Handler uses the main looper of ContextPool.peek(), so the popup is built on
                // the UI thread even when the bridge call comes from another thread; the popup
                // itself attaches to mContext and the web view's view.
                val context = ContextPool.peek()
                val mainLooper = context.mainLooper
                val handler = Handler(mainLooper)
                handler.post { ContactPhonePopupWindow.show((mContext as Activity), mWebView.view).setTelephoneNumbers(tel) }
            }
            // Success is sent right after posting, before the popup appears, and also when no
            // context or web view was there.
            if (callAPI != null) {
                callAPI.success()
                return
            }
        }
        callAPI?.error()
    }

    /**
     * 获取oem临时token
     *
     * @param oemCode oem码
     */
    private fun getOemToken(oemCode: String?, callAPI: WVCallBackContext?) {
        if (oemCode != null) {
            val oemCode = oemCode
            // The temporary account for the given code supplies the token returned as oemToken.
            val token = Framework.getTempAccount(oemCode).token
            val result = WVResult()
            result.addData("oemToken", token)
            if (callAPI != null) {
                callAPI.success(result)
                return
            }
        }
        callAPI?.error()
    }

    /**
     * 获取h5图标的的背景色
     */
    private fun getButtonPrimaryColor(callAPI: WVCallBackContext?) {
        // The common button style supplies bg_normal; when no such style exists the fixed color is
        // sent instead.
        val style = ThemeManager.getTheme().getStyle("Button@common") as Button?
        val result = WVResult()
        if (style == null) {
            result.addData("color", "#FF13D9C9")
        } else {
            result.addData("color", style.bg_normal)
        }
        if (callAPI != null) {
            callAPI.success(result)
        }
    }

    /**
     * 获取必要数据
     * 包括token、oemCode、vin、headUrl、statusBarHeight、creditCode、secureTimestamp、
     * terminalType（固定为"2"）、clientId、randomValue、oemMobile、appKey等
     */
    private fun getNativeData(callAPI: WVCallBackContext?) {
        val result = WVResult()

        // Account A supplies tokenA, headUrl and banmaId, account B supplies token and oemMobile,
        // and the inject parameters supply oemCode and vin.
        val accountA = Framework.getAccount("A")
        result.addData("tokenA", accountA.token)
        val account = Framework.getAccount("B")
        result.addData("token", account.token)
        val injectParam = Framework.getAccountInject()
        result.addData("oemCode", injectParam.oemCode)
        val injectParamOther = Framework.getAccountInject()
        result.addData("vin", injectParamOther.vin)
        val accountA2 = Framework.getAccount("A")
        result.addData("headUrl", accountA2.photoUrl)
        // The status bar height is passed through DisplayUtil.px2dip before it is sent.
        result.addData("statusBarHeight",
            DisplayUtil.px2dip(DisplayUtil.getStatusBarHeight().toDouble()))
        //creditCode
        result.addData("creditCode", Framework.getSecurityBox().makeCreditCode())
        //secureTimestamp
        result.addData("secureTimestamp", Framework.getSecurityBox().securityTimeStamp)
        val currentUser = Framework.getAccount("A")
        result.addData("banmaId", currentUser.id)
        result.addData("terminalType", "2")
        //"clientId": 手机唯一设备号
        result.addData("clientId", Framework.getSecurityBox().mobileUuid)
        //"randomValue": 随机值
        result.addData("randomValue", Framework.getSecurityBox().securityRandomValue)
        //"oemMobile": mobile 用户手机
        result.addData("oemMobile", Framework.getAccount("B").mobile)
        result.addData("appKey", "YOUR_APP_KEY")
        LogUtils.i("getNativeData result $callAPI")
        // All values go back in one result; nothing is cached between calls.
        callAPI?.success(result)
    }

    private fun messageToastAction(params: String?, callAPI: WVCallBackContext?) {
        // msg arrives as null when it is missing or not a string; showToast receives it unchanged
        // and success is sent regardless.
        AppUtils.showToast(params)
        if (callAPI != null) {
            callAPI.success()
        }
    }

    private fun errorMessageHandler(params: Map<String, Any>?, callAPI: WVCallBackContext?) {
        if (mContext == null) {
            return
        }
        if (params != null) {
            try {
                // org.json stores small JSON integers as Integer in the map BmJsonHelper builds,
                // so the Int cast works for them; a missing or non-integer type becomes 0 in the
                // call below.
                val type = params["type"] as? Int
                val content = params["data"] as? JSONObject
                val vin = params["vin"] as? String
                LogUtils.d("errorHandler type" + type + "--content" + content
                        + "--vin=" + vin)
                if ("$content".isEmpty()) {
                    callAPI?.error()
                    return
                }
                // content.toString() sends the JSON text, or "null" when data was absent or not an
                // object.
                BaseJsCallBackUtils.requestErrorHandlerH5(type?:0, content.toString(), vin)
                if (callAPI != null) {
                    callAPI.success()
                    return
                }
            } catch (e: Exception) {
                // Any exception from the handler call is turned into an error callback.
                if (callAPI != null) {
                    callAPI.error()
                    return
                }
            }
        }
        callAPI?.error()
    }

    /**
     * 拉起支付宝
     */
    private fun toAlipay(params: String?, payOrderId: String?, callAPI: WVCallBackContext?) {
        // url is the payment string handed to the provider; a missing url ends in error
        // immediately.
        if (params != null) {
            val data = params
            nativeToAlipay(data, payOrderId, callAPI)
        } else {
            callAPI?.error()
        }
    }

    private fun nativeToAlipay(params: String, payOrderId: String?, callAPI: WVCallBackContext?) {
        // The pay provider is looked up through ARouter by route path and cast to IPayProvider.
        val payProvider = ARouter.getInstance().build("/pay/PayManager").navigation() as IPayProvider
        // Formatting payOrderId into a string passes a null id as "null". callAPI is never called
        // on this path, so the page learns the outcome only through onAlipayResult.
        payProvider.pay(mContext as Activity, "$payOrderId", params, object : OnPayResultListener {
            override fun onPaySucceed() {
                // Each provider outcome maps to one companion code, e.g. cancel sends 3 and
                // unconfirmed sends 5.
                callJsAliPayResult(BmJsBridgePlugin.Companion.PAY_RESULT_SUCCESS)
            }

            override fun onPayFailed() {
                callJsAliPayResult(BmJsBridgePlugin.Companion.PAY_RESULT_FAILED)
            }

            override fun onPayUnconfirmed() { callJsAliPayResult(BmJsBridgePlugin.Companion.PAY_RESULT_UNCONFIRMED) }

            override fun onPayCancled() { callJsAliPayResult(BmJsBridgePlugin.Companion.PAY_RESULT_CANCELED) }

            override fun onPayUnknow() { callJsAliPayResult(BmJsBridgePlugin.Companion.PAY_RESULT_UNKNOWN) }
        })

    }

    //告诉H5支付结果（1:成功，2：失败，3：取消，4：未知，5：确认中）
    private fun callJsAliPayResult(ret: Int) {
        // Without a context no result is pushed to the page.
        if (mContext == null) {
            return
        }
        LogUtils.i("ret: $ret")
        // loadUrl must run on the main thread, so the script call is posted there; the code is
        // quoted, e.g. onAlipayResult('1') for success.
        ThreadUtils.runOnMainThread(Action { mWebView.loadUrl("javascript:onAlipayResult('$ret')") })
    }

    /**
     * 退出
     */
    private fun finish(callAPI: WVCallBackContext?) {
        // Closes the hosting Activity; any other context, or none, reports error.
        if (mContext != null && mContext is Activity) {
            (mContext as Activity).finish()
            callAPI?.success()
        } else {
            callAPI?.error()
        }
    }

    /**
     * These numbers are exactly what the page receives in onAlipayResult, so changing one changes
     * what the page sees.
     */
    companion object {
        const val PAY_RESULT_SUCCESS = 1
        const val PAY_RESULT_FAILED = 2
        const val PAY_RESULT_CANCELED = 3
        const val PAY_RESULT_UNKNOWN = 4
        const val PAY_RESULT_UNCONFIRMED = 5
    }
}
