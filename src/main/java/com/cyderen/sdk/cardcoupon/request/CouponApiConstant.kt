/*
 * Holds the API names that the coupon request classes return from getApiName, with one constant
 * for each remote operation that CouponService exposes.
 */
package com.cyderen.sdk.cardcoupon.request

class CouponApiConstant {
    companion object {
        //获取卡券种类列表
        const val GET_CARD_TYPE_LIST = "zebra.carcloud.coupon.package.businesstype.list"
        //获取我的卡券数量
        const val GET_COUPON_COUNT = "zebra.carcloud.coupon.package.count.get"
        //获取卡券列表
        const val GET_CARD_COUPON_LIST = "zebra.carcloud.coupon.package.user.list"
        //卡券码兑换
        const val EXCHANGE_CARD_COUPONS = "zebra.carcloud.coupon.package.exchange"
        //更新卡券已读状态
        const val IS_READ_UPDATE = "zebra.carcloud.coupon.package.isread.update"
    }
}
