package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer
import org.calderel.teleri.bean.CarStatus

/**
 * Desp:请求车状态网络成功返回
 */
class CarStatusRequestConsumer(val model: CarViewModel) : Consumer<String>{
    override fun accept(value: String) {
        val carStatus = parseT(value, CarStatus::class.java, false)
        // Only a status with vehicleState counts as valid; otherwise null is posted and the cache
        // is left alone.
        if(carStatus?.vehicleState != null){
            // The raw response string is cached, not the parsed object.
            model.homeCache.updateCarStatus(value)
            model.carStatus.postValue(carStatus)
        }else{
            model.carStatus.postValue(null)
        }
    }
}
