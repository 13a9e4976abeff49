/*
 * Serves three WindVane JavaScript actions for a web page, and execute routes each one by its
 * action name. getNativeData waits for a location, then replies with the province, city,
 * coordinates, a domain list, the logged-in account's photo URL and an app key. toGPSSettingPage
 * opens the system location settings and falls back to the general settings screen.
 * getUserRelation replies at once with the relation value from UserRelationManager. Any other
 * action makes execute return false.
 */
package org.calderel.teleri.windvareweb.plugin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.cyderen.sdk.core.domain.DomainUtil

import org.calderel.teleri.account.datamodel.UserLogin
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.repo.account.model.UserInfoA
import org.calderel.teleri.ui.utils.UserRelationManager
import org.calderel.teleri.utils.AMapLocationManager

class BMMaintainJSBridge : WVApiPlugin() {
    var mLocationClient: AMapLocationClient? = null
    var mLocationManager: LocationManager? = null

    override fun execute(action: String?, params: String?, callback: WVCallBackContext?): Boolean {
        // Stays true for all three known actions, even for getNativeData, whose reply is sent
        // later from the location listener.
        var result = true
        when (action) {
            "getNativeData" -> getNativeData(callback)
            "toGPSSettingPage" -> toGPSSettingPage(callback)
            "getUserRelation" -> getUserRelation(callback)
            else -> result = false
        }
        return result
    }

    private fun getNativeData(callback: WVCallBackContext?) {
        getCity(callback)
    }

    private fun getUserRelation(callback: WVCallBackContext?) {
        val result = WVResult()
        result.addData("relation", UserRelationManager.getRelation())
        callback?.success(result)
    }

    private fun toGPSSettingPage(callback: WVCallBackContext?) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // An activity started from a non-Activity context must use this flag, so the intent works
        // whatever kind of context mContext is.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            mContext.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            // 上个方法失败了 再尝试这个方法
            intent.action = Settings.ACTION_SETTINGS
            try {
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The page gets success whether or not either settings screen actually opened, because all
        // failures are caught above.
        callback?.success()
    }

    /**
     * 获取当前城市信息
     */
    private fun getCity(callback: WVCallBackContext?) {
        LogUtils.i("getCity")
        // The callback is captured by the listener, so the page's reply is sent only when a
        // location is delivered to onAMapLocation.
        AMapLocationManager.getInstance().getLocationASync(object : AMapLocationManager.OnAMapLocationListener {
            override fun onAMapLocation(aMapLocation: AMapLocation) {
                callCityResult(aMapLocation, callback)
            }
        })
    }

    /**
     * 返回数据
     */
    private fun callCityResult(aMapLocation: AMapLocation, callback: WVCallBackContext?) {
        val result = WVResult()
        // A domain list is added alongside the location so the page receives both in one reply.
        result.addData("url_info_list", DomainUtil.BizType.`as`.getDomainUrlWithoutVersion())
        result.addData("province", aMapLocation.province)
        result.addData("city", aMapLocation.city)
        result.addData("lat", aMapLocation.latitude)
        result.addData("lng", aMapLocation.longitude)

        val accountA: UserInfoA = UserLogin.getAccountA()
        //## 头像
        result.addData("url_my_photo", accountA.photoUrl)
        result.addData("appKey", "YOUR_APP_KEY")

        LogUtils.i("callCityResult")
        callback?.success(result)
    }
}
