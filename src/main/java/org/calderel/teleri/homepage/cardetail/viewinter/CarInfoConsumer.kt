/*
 * On a car info response, starts the dependent theft, points, body state and maintenance requests,
 * but only for a vehicle whose cached abstract has isTeleriStatus set.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * Desp:获取车辆基本信息网络成功返回
 */
class CarInfoConsumer(val model: CarViewModel) : Consumer<String>{
    override fun accept(value: String) {
        // For any other vehicle the body is dropped here and nothing is requested.
        if (model.homeCache.vehicleAbstractBean.isTeleriStatus) {
            model.requestVehicleStatus()
            checkStolen(model.repository, value)
            model.getBluetoothKeyList()//蓝牙钥匙 VIN
            model.getCmsListRequest()//积分服务 VIN
            model.getCarStatusRequest()//车身状态 VIN/[soc]
            model.getCarMaintainRequest()//车辆保养 VIN/[星星状态]
        }
    }
}
