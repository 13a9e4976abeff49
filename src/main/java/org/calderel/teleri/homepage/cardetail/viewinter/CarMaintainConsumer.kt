/*
 * Parses the maintenance response and saves it, then publishes it only when it lists part scores.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer
import org.calderel.teleri.bean.CarPartsStatusBean

/**
 * Desp:获取保养网络成功返回
 */
class CarMaintainConsumer(val model: CarViewModel) : Consumer<String>{

    override fun accept(vinList: String){
        val carPartsStatusBean = parseT(vinList, CarPartsStatusBean::class.java, false)
        // Saving comes before the check, so a null or empty result still reaches the repository,
        // while carMaintainStatus keeps its previous value.
        saveCarParts(model.repository, carPartsStatusBean)
        if (carPartsStatusBean?.data?.parts_score_list.isNullOrEmpty()) return
        model.carMaintainStatus.postValue(carPartsStatusBean)
    }
}
