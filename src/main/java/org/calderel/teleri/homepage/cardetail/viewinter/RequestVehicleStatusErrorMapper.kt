/*
 * Logs a failed vehicle status request and returns an empty result.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:请求车辆状态失败
 */
object RequestVehicleStatusErrorMapper: Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        d("请求车辆状态 = $t")
        return ""
    }
}
