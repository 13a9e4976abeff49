/*
 * LocationListener that LocationHelper uses for a one-shot fix: the first onLocationChanged
 * removes this listener from the LocationManager and then passes the location on, while status and
 * provider changes are ignored.
 */
package com.cyderen.sdk.core.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.j2c.enhance.SoLoad295726598

/**
 * 获取定位结果
 *
 * @param locationManager locationManager
 */
internal class LocationUpdateListener(private val locationManager: LocationManager, val locationCallBack: LocationCallback) : LocationListener {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationUpdateListener::class.java)
    }

    /**
     * LocationHelper checks the coarse and fine location permissions before it registers this
     * listener.
     */
    @SuppressLint("MissingPermission")
    override fun onLocationChanged(location: Location) {
        // 取到一次定位即回调并停止监听
        locationManager.removeUpdates(this)
        // Updates are removed before this call, so a callback that throws or blocks does not leave
        // the listener registered.
        locationCallBack.onLocation(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
