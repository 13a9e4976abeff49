/*
 * Defines the string codes for a success result, charger and account states, a connect timeout and
 * two error cases.
 */
package com.cyderen.sdk.charge

class ChargeConstants {
    companion object {
        /**
         * Success is a word token, unlike the state codes below, which are numeric strings.
         */
        const val SUCCESS = "OK"
        //机战未锁,空闲中
        const val IDLE = "1"
        //机战未锁,您正在使用
        const val YOU_ARE_USING = "2"
        //机战未锁,他人在使用
        const val OTHERS_USING = "3"
        //机战未锁,有未支付账单
        const val HAVE_NOT_PAID_BILL = "4"
        //机战未锁,金额不足
        const val INSUFFICIENT_FUNDS = "5"
        //机战未锁,无授权协议
        const val NOT_GRANT_ALIPAY = "6"
        //未知状态
        const val UNKNOWN_ERROR = "99"
        //申请托管中...
        const val CONNECTING = "7"
        //机战并锁
        const val CANT_BE_USED = "8"
        //充电中
        const val CHARGING = "9"
        //已充满
        const val CHARGING_STOP = "10"
        //无免密协议
        const val NOT_SIGN_AGREEMENT = "12"
        // 将要充电
        const val UNLOCK_WILL_CHARGE = "13"

        //连接超时
        const val CONNECT_TIMEOUT = "TimeOut"

        /**
         * The numeric codes are not in order and skip 11, so check a new value against every
         * constant here to avoid a duplicate.
         */
        const val ERROR_SIGN_URL_EMPTY = "1004"
        const val CHARGING_IS_BUSY = "CHARGING_IS_BUSY"
    }
}
