/*
 * Holds the API name strings that each request class returns from getApiName.
 */
package com.cyderen.sdk.charge.request

class ChargeApi {

    companion object {
        const val GET_USABLE_SUPPLIER = "getUsableSupplier" //获取可用的充电运营商列表
        const val GET_CHARGE = "getCharge" //查询充电状态接口
        /**
         * Dotted, unlike the rest; used by DisclaimerRequest, which extends RequestA rather than
         * OemRequest.
         */
        const val GET_DISCLAIMER = "zebra.setting.disclaimer" //获取免责
        const val SAVE_DISCLAIMER_STATUS = "saveDisclaimerStatus" //设置免责
        const val SYNCHRONOUS_ORDER = "synchronousOrder" //数据同步
        const val FINISH_CHARGE = "finishCharge" //结束充电
        const val SCAN_AND_START_CHARGING = "scanAndStartCharging" //扫码开始接口
    }

}
