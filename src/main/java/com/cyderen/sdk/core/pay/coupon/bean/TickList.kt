package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

/**
 * Data class: equals, hashCode and copy use every constructor property, including the mutable
 * ones, so changing a field after use as a map key breaks lookup.
 */
data class TickList(
    var ticketKey: String = "",//券模版主键
    var thirdKey: String = "",
    var isBast: String = "",
    var sponsor: String = "",
    var tts: String = "",
    var ticketName: String = "",//券名称
    var packageTicketType: Int = 0,//券包类型：1:基础券包;2:套餐券包
    var isBalance: Boolean = false,//是否找零
    var logoUrl: String = "",//图片地址
    var jumpUrl: String = "",//H5跳转地址
    var description: String = "",//券描述
    var packageCdkey: String = "",//第三方兑换券码
    var bmId: String = "",//客户id
    var mobile: String = "",//手机号
    var oemCode: String = "",
    var vin: String = "",//车架号
    var oemUserId: String = "",
    var ticketAmount: Double = 0.0,//券面值
    var fullReductionAmount: Double = 0.0,//满减券条件金额
    var discount: Int = 0,//折扣券
    var maxDiscountAmount: Int = 0,//折扣券最高优惠金额
    var businessType: String = "",//业务类型服务编码
    var orderTime: Long = 0L,//下单时间
    var orderId: String = "",//订单编码
    var orderAmount: Double = 0.0,//订单金额
    var deductionAmount: Double = 0.0,//抵扣金额
    var actualAmount: Double = 0.0,//实际支付金额
    var diffAmount: Double = 0.0,//应付金额,不足抵扣金额
    var useStatus: Int = 0,// 0 未使用 1冻结 2已使用 3过期 4使用记录  //状态
    var enableStartTime: Long = 0L,//开始日期
    var enableEndTime: Long = 0L,//结束日期
    var createTime: Long = 0L,//创建时间
    var isRead: Int = 0,//是否已读 0 未读 1已读
    var businessTypeName: String = "",//用券限制
    var couponContext: String = "", //描述
    var dueFlag: Boolean = false, //是否临期标识
    var oemList: String = "", // 可用车型
    var discountShow: String = "", // 展示的宽展示
    var couponRuleShow: String = "", // 使用规则
    var couponOrderShow: String = "", // 订单优先级
    var itemList: String = "" // 商品品类
){
    companion object {
        /**
         * Runs once, when TickList is first initialized, before any instance is built.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TickList::class.java)
        }
    }

}
