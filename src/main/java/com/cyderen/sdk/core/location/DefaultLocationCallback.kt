/*
 * LocationCallback that only logs the fix as "longitude,latitude" under the BMLocation tag.
 */
package com.cyderen.sdk.core.location

import com.cyderen.sdk.core.utils.LogUtils
import android.location.Location
import com.j2c.enhance.SoLoad295726598

/**
 * @describe 默认的定位结果回调
 */
class DefaultLocationCallback : LocationCallback {

    override fun onLocation(location: Location) {
        LogUtils.d("BMLocation", "${location.longitude},${location.latitude}")
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DefaultLocationCallback::class.java)
    }
}
