/*
 * Parses the car info body into VehicleInfoAReqBean and hands both the raw and parsed forms to
 * parseCarInfo.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer
import org.calderel.teleri.bean.VehicleInfoAReqBean

/**
 * Desp:获取车辆基本信息
 */
class BuildRequestVinListConsumer(val model: CarViewModel) : Consumer<String>{
    override fun accept(value: String) {
        // Runs after CarInfoConsumer has handled the same body.
        parseCarInfo(model.repository, value, parseT(value, VehicleInfoAReqBean::class.java, false))
    }
}
