package com.cyderen.sdk.core.pay.sign.request

/**
 * Holds the four signing endpoint paths as compile-time constants. They can appear both in
 * Retrofit POST annotations and in each request's setApi call.
 */
class SignApiConstants {

    companion object {

        /** 商品签约 */
        const val ProductSignApi: String = "/v1/sp-pay/sdk/signurl"

        /** 商品签约查询 */
        const val ProductCheckApi: String = "/v1/sp-pay/sdk/signstatus"

        /** 商品解约 */
        const val ProductUnSignApi: String = "/v1/sp-pay/sdk/unsign"

        /** 获取支付地址 */
        const val PayUrl: String = "/v1/sp-pay/sdk/payredirect"
    }
}
