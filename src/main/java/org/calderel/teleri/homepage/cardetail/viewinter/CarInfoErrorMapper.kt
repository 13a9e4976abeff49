/*
 * Logs a failed car info request, clears vehicleInfoBean and lets the stream continue with an
 * empty body.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取车辆基本信息网络错误返回
 */
class CarInfoErrorMapper(val model: CarViewModel) : Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        d("请求vin错误 = $t")
        // checkResErrorWithToast returns false, so null is posted on every failure.
        if (!model.checkResErrorWithToast("", t)) {
            model.vehicleInfoBean.postValue(null)
        }
        return ""
    }
}
