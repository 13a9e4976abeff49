package org.calderel.teleri.utils

import com.amap.api.location.AMapLocation
import com.j2c.enhance.SoLoad295726598

class AMapLocationManager {

    companion object {
        /**
         * Loads the native library behind every external member here. It runs on first use of the
         * class, before any of them is called.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapLocationManager::class.java)
        }

        external fun getInstance(): AMapLocationManager

        private val instance = AMapLocationManager()
    }

    @JvmField
    var aMapLocation: AMapLocation? = null

    external fun initLocation()

    external fun getLocationASync(onAMapLocationListener: OnAMapLocationListener)

    external fun getLocationWithNoCache(onAMapLocationListener: OnAMapLocationListener)

    external fun setAMapLocation(aMapLocation: AMapLocation)

    interface OnAMapLocationListener {
        fun onAMapLocation(aMapLocation: AMapLocation)
    }
}
