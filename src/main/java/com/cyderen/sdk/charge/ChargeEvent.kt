/*
 * Holds four shared RxJava PublishSubject channels for signing, interruption, scan-to-start and
 * status-report events; a subscriber gets only items emitted after it subscribes.
 */
package com.cyderen.sdk.charge

import com.cyderen.sdk.charge.bean.SdkStartChargeParam
import io.reactivex.subjects.PublishSubject

class ChargeEvent {

    /**
     * The fields are var, so assigning a new subject cuts off everyone subscribed to the old one.
     */
    companion object{
        /**
         * 签约相关消息
         */
        var NOT_SIGN_AGREEMENT = PublishSubject.create<String>()

        /**
         * 中断中间流程的消息
         */
        var CHARGE_INTERRUPTER = PublishSubject.create<String>()

        /**
         * 扫码开始充电的消息
         */
        var CHARGE_START_SCAN = PublishSubject.create<SdkStartChargeParam>()

        /**
         * 充电状态上报的消息
         */
        var CHARGE_REPORT_STATUS = PublishSubject.create<String>()
    }
}
