/*
 * Saves the theft status response and publishes whether its tspStatusCode equals OK.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * Desp:获取车辆被盗状态网络成功返回
 */
class CarStolenConsumer(val model: CarViewModel) : Consumer<String>{
    override fun accept(value: String) {
        // An empty body, which CarStolenErrorMapper returns, is ignored.
        if (value.isEmpty()) return
        val jsonObject = value.json()
        val ok = "OK"
        saveVehicleStolen(model.repository, jsonObject)
        // The match is case-sensitive, so a code of ok posts false.
        model.isVehicleStolen.postValue(ok == jsonObject.optString("tspStatusCode"))
    }
}
