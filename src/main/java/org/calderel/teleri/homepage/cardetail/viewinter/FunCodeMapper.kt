/*
 * Parses and saves the function switches, starts the VP profile request, and ends the refresh by
 * chaining finishRequest.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.calderel.teleri.bean.VehicleFunctionBean

/**
 * Desp:获取开关网络成功返回
 */
class FunCodeMapper(val model: CarViewModel) : Function<String, Observable<String>>{
    override fun apply(code: String): Observable<String> {
        val func = parseT(code, VehicleFunctionBean::class.java, false)
        saveFun(model.repository, func)
        // Its result does not hold up the refresh.
        model.getVpProfile()
        // Also reached after a failed switch request, because FunCodeErrorMapper supplies a body.
        return model.finishRequest()//必须执行完最后一个请求完成刷新和隐藏大乐量，不然会一直蒙层
    }
}
