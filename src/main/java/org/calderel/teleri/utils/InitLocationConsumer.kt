/*
 * Consumer for the startup location request. It only stores the fix through setAMapLocation, which
 * drops failed results, and notifies no listener.
 */
package org.calderel.teleri.utils

import com.amap.api.location.AMapLocation
import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

class InitLocationConsumer<T>(private val manager: AMapLocationManager) : Consumer<AMapLocation> {
    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InitLocationConsumer::class.java)
        }
    }
    @Throws(Exception::class)
    override fun accept(it: AMapLocation) {
        manager.setAMapLocation(it)
    }
}
