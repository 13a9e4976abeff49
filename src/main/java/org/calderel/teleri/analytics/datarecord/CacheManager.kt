package org.calderel.teleri.analytics.datarecord

import org.calderel.teleri.core.utils.Device
import org.calderel.teleri.core.utils.NetUtil

/**
 * Device values the data records carry: the device id, which also serves as uuid once logged in,
 * and the network state.
 */
class CacheManager private constructor() {
    val deviceId: String
        get() = Device.getId() ?: ""

    val uuid: String
        get() = deviceId

    val netType: String
        get() = if (NetUtil.isNetWorkConnected()) "connected" else "none"

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun get(): CacheManager = INSTANCE
    }
}
