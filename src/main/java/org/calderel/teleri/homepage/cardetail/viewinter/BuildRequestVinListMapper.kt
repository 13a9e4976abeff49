/*
 * Stores the fetched VIN list and chains the car info request onto it, so car info is requested
 * only after the VINs arrive.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.calderel.teleri.bean.VinInfoBean

/**
 * Desp:映射vin列表请求网络请求
 */
class BuildRequestVinListMapper(val model: CarViewModel) : Function<List<VinInfoBean>, Observable<String>>{

    override fun apply(vinList: List<VinInfoBean>): Observable<String> {
        // toMutableList makes a new list, so later edits in the repository do not touch the
        // argument.
        model.repository.mBoundVinList = (vinList).toMutableList()
        //赋值VIN列表
        model.mBoundVinList.postValue(model.repository.getBoundVinList())
        // The returned chain already carries CarInfoErrorMapper and CarInfoConsumer.
        return model.getCarInfo()
    }
}
