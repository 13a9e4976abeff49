/*
 * On a failed function switch request, clears vehicleFunctionBean and emits an empty body so
 * FunCodeMapper still runs.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取开关网络错误返回
 */
class FunCodeErrorMapper(val model: CarViewModel) : Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        if (!model.checkResErrorWithToast("", t)) {
            model.vehicleFunctionBean.postValue(null)
        }
        return ""
    }
}
