/*
 * Requests a single device location fix and delivers it to a LocationCallback. It returns quietly
 * when BMFramework has no app context or the location permission check fails. Otherwise it
 * registers a LocationUpdateListener with the best enabled low-power provider, falling back to
 * GPS, network and passive in that order. The listener stops updates at its first fix, so each
 * call yields one onLocation at most.
 */
package com.cyderen.sdk.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.text.TextUtils
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.PermissionUtil

object LocationHelper {
    /**
     * 手机定位
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun requestLocation(locationCallBack: LocationCallback) {
        if (BMFramework.getAppContext() == null) {
            return
        }
        if (!PermissionUtil.isGrant(BMFramework.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        //获取定位服务
        val context = BMFramework.getAppContext()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationUpdateListener = LocationUpdateListener(locationManager, locationCallBack)
        //查找服务信息
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW //低功耗
        // true limits the choice to enabled providers; a null or empty result means no match, and
        // the fallbacks below are tried.
        val provider = locationManager.getBestProvider(criteria, true) //获取最佳定位提供者
        try {
            if (!TextUtils.isEmpty(provider)) {
                LogUtils.d("BMLocation", "bestProvider= $provider")
                // Asks for updates at most every 5000 ms and after 1 m of movement; this overload
                // delivers on the calling thread's Looper, and a thread without one throws, which
                // the catch below logs.
                locationManager.requestLocationUpdates(
                    provider!!, 5 * 1000, 1.toFloat(), locationUpdateListener
                )
            } else {
                // Fallbacks are tried in order, GPS first, then network, then passive; with none
                // enabled nothing is registered and the callback never fires.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LogUtils.d("BMLocation", "gps可用")
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 5 * 1000, 1.toFloat(), locationUpdateListener
                    )
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    LogUtils.d("BMLocation", "network可用")
                    //使用网络的实时定位
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 5 * 1000, 1.toFloat(), locationUpdateListener
                    )
                } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    LogUtils.d("BMLocation", "passive可用")
                    //使用被动定位
                    locationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER, 5 * 1000, 1.toFloat(), locationUpdateListener
                    )
                }
            }
        } catch (e: Exception) {
            // Registration failures such as a missing permission at runtime are only logged; the
            // callback is not called.
            LogUtils.w(
                "BMLocation",
                e.message
            )
        }
    }

}
