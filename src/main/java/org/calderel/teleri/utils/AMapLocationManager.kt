/*
 * Holds one process-wide manager that makes one-shot location requests and caches the last
 * successful fix. Each request builds a new AMapLocationClient set to locate once. Its listener
 * destroys the client and passes the result to a Consumer. The consumers call setAMapLocation,
 * which keeps only fixes with error code 0. getLocationASync answers from that cache if it has a
 * fix and otherwise starts a new request.
 */
package org.calderel.teleri.utils

import com.amap.api.location.AMapLocation
import com.j2c.enhance.SoLoad295726598

class AMapLocationManager {

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AMapLocationManager::class.java)
        }

        fun getInstance(): AMapLocationManager = instance

        private val instance = AMapLocationManager()
    }

    @JvmField
    var aMapLocation: AMapLocation? = null

    fun initLocation() {
        // 启动时定位一次，结果缓存在 aMapLocation
        locateOnce(InitLocationConsumer<AMapLocation>(this))
    }

    fun getLocationASync(onAMapLocationListener: OnAMapLocationListener) {
        // 有缓存的位置直接给，没有时重新定位
        val cached = aMapLocation
        if (cached != null) onAMapLocationListener.onAMapLocation(cached) else getLocationWithNoCache(onAMapLocationListener)
    }

    fun getLocationWithNoCache(onAMapLocationListener: OnAMapLocationListener) {
        locateOnce(LocationWithNoCacheConsumer<AMapLocation>(this, onAMapLocationListener))
    }

    /**
     * The client is destroyed before the result is passed on, so every call uses its own client
     * and none is reused.
     */
    private fun locateOnce(consumer: io.reactivex.functions.Consumer<AMapLocation>) {
        val client = com.amap.api.location.AMapLocationClient(org.calderel.teleri.ui.utils.UIUtils.getContext())
        client.setLocationOption(com.amap.api.location.AMapLocationClientOption().setOnceLocation(true))
        client.setLocationListener { location ->
            client.onDestroy()
            consumer.accept(location)
        }
        client.startLocation()
    }

    /**
     * A failed fix leaves the earlier cached location in place and does not clear it.
     */
    fun setAMapLocation(aMapLocation: AMapLocation) {
        // 只缓存定位成功的结果
        if (aMapLocation.errorCode == 0) this.aMapLocation = aMapLocation
    }

    interface OnAMapLocationListener {
        fun onAMapLocation(aMapLocation: AMapLocation)
    }
}
