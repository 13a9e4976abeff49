/*
 * On a failed vehicle state request, posts null to carStatus and emits an empty body so the zip
 * keeps going.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:请求车状态网络错误返回
 */
class CarStatusRequestErrorMapper(val model: CarViewModel) : Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        if (!model.checkResErrorWithToast("", t)) {
            model.carStatus.postValue(null)
        }
        return ""
    }
}
