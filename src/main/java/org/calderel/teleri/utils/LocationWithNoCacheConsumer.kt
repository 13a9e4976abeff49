/*
 * Consumer for a fresh location request. It caches the fix and then gives it to the listener even
 * when the fix failed, so the listener has to check the error code itself.
 */
package org.calderel.teleri.utils

import com.amap.api.location.AMapLocation
import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

class LocationWithNoCacheConsumer<T>(private val manager: AMapLocationManager, private val onAMapLocationListener: AMapLocationManager.OnAMapLocationListener?) : Consumer<AMapLocation> {

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationWithNoCacheConsumer::class.java)
        }
    }
    @Throws(Exception::class)
    override fun accept(it: AMapLocation) {
        manager.setAMapLocation(it)
        // With a null listener, only the cache is updated.
        onAMapLocationListener?.onAMapLocation(it)
    }
}
