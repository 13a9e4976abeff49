package com.cyderen.sdk.core.location

import android.location.Location

/**
 * 定位结果回调
 */
interface LocationCallback {
    /**
     * DefaultLocationCallback implements this, and LocationHelper.requestLocation takes it as its
     * callback.
     */
    fun onLocation(location: Location)
}
