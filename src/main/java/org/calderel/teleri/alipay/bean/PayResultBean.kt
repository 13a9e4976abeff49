package org.calderel.teleri.alipay.bean

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.core.annotation.NotProguard

/**
 * PayResultBean.kt
 *
 * @description 支付结果
 */
@NotProguard
class PayResultBean {

    /**
     * The Int fields default to 0 when no value is set.
     */
    var appId: String? = null

    var sellerId: Int = 0   // 收款方id

    /**
     * An unset value reads as 0, which means pending payment.
     */
    var payStatus: Int = 0  //支付单状态：0->待支付；1->已支付；2->完全支付；-1->已关闭；-2->支付异常关闭；-3->交易关闭

    var payOrderId: String? = null   //  交易单号

    var payFinishDate: String? = null

    /**
     * An unset value reads as 0, which means no refund.
     */
    var refundStatus: Int = 0  // 0  退款状态：0->无退款；1->申请退款；2->退款中；3->退款成功；

    var refundDate: String? = null   // 退款时间

    var orderAmount: String? = null  // 交易金额

    var payAmount: String? = null  //应付金额

    var payedAmount: String? = null  //已付金额

    var refundAmount: String? = null  // 退款金额

    var deliverFee: String? = null  // 运费金额

    var discountAmount: String? = null  // 折扣金额

    var buyerAlipayAccount: String? = null  // 支付宝账户

    var buyerAlipayAccountNo: String? = null  // 支付宝账号

    var inTradeBankName: String? = null  // 交易时绑定银行名

    var inTradeBankNo: String? = null  // 交易时绑定银行卡号

    /**
     * An unset value reads as 0, not 156, so do not assume CNY.
     */
    var currencyType: Int = 0   // 币种 ISO 4217 code 156->CNY

    var payGatewayProductCode: String? = null  //  网关产品码 QUICK_WAP_WAY：支付宝  TRANSFER_TRADE_CQ-ECSP:银联直联 UPWAP_TRADE_CQ²ECSP:银联wap页面手机无积分银联直联

    var isTransferTrade: Int = 0  // 是否为快捷转账单 1转账表示：转账  0转账表示：普通交易单

    var deductionBankNo: String? = null  // 实际扣款卡

    var deductionBankName: String? = null // 实际扣款银行

    /**
     * The value is in fen, so 150 is 1.50 yuan. The amount fields above are text and must be
     * parsed before doing arithmetic.
     */
    var deductionFee: Int = 0  // 提现手续费（单位：分）

    /**
     * This is text, so parse it before checking the 0–3 range.
     */
    var remainPeriod: String? = null  // 用户当月可提现次数，范围0-3

    var payBillId: String? = null  // 第三方流水号

    var payGatewayReturnTransNo: String? = null  // 代理商更换转交易商后的原支付宝收款账户的交易号

    var refundExpireDate: String? = null  // 退款过期时间

    var agreementStatus: String? = null  // 代扣协议状态：AGREE_VALID(代扣协议生效)，AGREE_TEMP（该用户签约状态正常，且默认签约）





    var extraStoreId: String? = null  // 网约车门店id

    var extraStoreName: String? = null  // 网约车门店名

    var extraOrderId: String? = null  //  网约车订单id

    /**
     * The category codes are stored as text, so compare with "1" to "5", not with numbers.
     */
    var extraOrderCategoryCode: String? = null  // 1 - 商品订单 2 - 游戏化充值订单 (普通充值) 3 - 网约车订单 4 - 摩拜订单 5 - 违章订单

    var extraOrderCategoryName: String? = null  // 订单类别名

    var extraOrderItemId: String? = null  //  最后一个商品Id

    var extraOrderItemName: String? = null  //  商品名

    var extraOrderItemPrice: String? = null  //  最后一个商品价格

    var extraOrderItemAmount: Int = 0  // 商品数量

    var extraOrderMemo: String? = null  // 订单备注

    var extraOrderSummary: String? = null  //订单摘要

    var extraOrderTitle: String? = null   //订单标题

    /**
     * Decode the base64 first, then parse the JSON.
     */
    var extraOrderTransferInfo: String? = null  //转账支持的三要素(base64编码的json字符串)

    var extraDetailUrl: String? = null  //订单详情页面地址

    var vin:String?=null
    var userName:String?=null
    var createDate:Long=0
    var payOrderStatus:Int=0
    var royaltyFee:Int=0
    var expireTime:Long=0
    var royaltyStatus:String?=null

    companion object {
        init {
            // Runs when PayResultBean initialises, before any instance is created.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayResultBean::class.java)
        }
    }
}
