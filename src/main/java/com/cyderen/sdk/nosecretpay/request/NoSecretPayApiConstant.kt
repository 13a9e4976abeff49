/*
 * Holds the API method names that the request classes return from getApiName. The ORDER_* names go
 * with the RequestA requests, and the PRODUCT_* names go with the OemRequest ones.
 */
package com.cyderen.sdk.nosecretpay.request

class NoSecretPayApiConstant {
    /**
     * Each name is a var, so reassigning one changes the API that every request built after that
     * point uses.
     */
    companion object {
        /**
         * 检测是否已签约
         */
        var ORDER_CHECK = "zebra.order.sign.mobile.check"

        /**
         * 获取签约地址（签约）
         */
        var ORDER_SIGN = "zebra.order.sign.url.app"

        /**
         * 解约
         */
        var ORDER_UN_SING = "zebra.order.unsign.mobile"

        /**
         * 查询免密协议状态
         */
        var PRODUCT_CHECK = "queryAgreementStatusByUser"

        /**
         * 获取免密协议签约地址
         */
        var PRODUCT_SIGN = "getAgreementRedirectUrl"

        /**
         * 取消免密协议
         */
        var PRODUCT_UN_SIGN = "unSignAgreemnet"
    }
}
