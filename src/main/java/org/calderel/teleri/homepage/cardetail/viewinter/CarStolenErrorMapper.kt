/*
 * On a failed theft status request, posts null to isVehicleStolen, then emits an empty body that
 * CarStolenConsumer skips.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取车辆被盗状态网络错误返回
 */
class CarStolenErrorMapper(val model: CarViewModel) : Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        if (!model.checkResErrorWithToast("", t)) {
            model.isVehicleStolen.postValue(null)
        }
        return ""
    }
}
