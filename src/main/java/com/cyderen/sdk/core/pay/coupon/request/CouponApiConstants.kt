/*
 * Holds the coupon endpoint paths as const values, which annotation arguments require, so the same
 * constant serves both CouponApiService's @POST paths and each request's setApi call.
 */
package com.cyderen.sdk.core.pay.coupon.request

class CouponApiConstants {
    companion object {
        /**
         * desc: 获取业务类型
         */
        const val BusinessTypeApi = "/v1/coupon/sdk/businesstype/query"

        /**
         * desc: 兑换券码
         */
        const val ExChangeApi = "/v1/coupon/sdk/coupon/exchange"

        /**
         * desc: 查询卡券列表
         */
        const val CouponListApi = "/v1/coupon/sdk/couponlist/query"

        /**
         * desc: 查询卡券数量
         */
        const val CouponCountApi = "/v1/coupon/sdk/couponcount/query"

        /**
         * desc: 更新卡券是否已读
         */
        const val ModifyReadApi = "/v1/coupon/sdk/couponread/modify"
    }
}
