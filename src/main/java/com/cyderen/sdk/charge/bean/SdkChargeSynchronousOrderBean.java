package com.cyderen.sdk.charge.bean;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * Amounts, durations and times are all kept as strings. For example, total_time 3600 means one
 * hour, and started_at is fourteen digits in yyyyMMddHHmmss. Parse these before comparing or
 * adding them.
 */
@NotProguard
public class SdkChargeSynchronousOrderBean {
    public String id;//系统唯一标识
    /**
     * 订单唯一标识
     */
    public String uniOrderId;

    /**
     * 第三方订单id
     */
    public String thirdPartyOrderId;

    /**
     * 支付订单id
     */
    public String payOrderId;

    /**
     * 支付金额
     */
    public String payment;

    /**
     * 电桩唯一标识
     */
    public String pileId;

    /**
     * 桩商唯一标识
     */
    public String supplierId;

    /**
     * 桩商类型 1：万帮
     */
    public String supplierType;

    /**
     * 订单状态   01:  待支付         05:  待评价         10:  冻结成功      20:  支付成功         30:  退款中         40:  退款成功        50:  已取消   order_status_desc:  订单状态描述；
     */
    public String order_status;
    /**
     * Free text kept next to the order_status code. Nothing here ties the two together.
     */
    public String order_status_desc;

    public String userId;

    /**
     * 充电开始时间 格式：    yyyyMMddHHmmss
     */
    public String started_at;

    /**
     * 充电结束时间 格式：    yyyyMMddHHmmss
     */
    public String finished_at;

    /**
     * 总充电时间  格式:秒
     */
    public String total_time;

    /**
     * 总充电电量  格式：千瓦时（度)
     */
    public String total_elec;

    /**
     * 总费用（服务费+充电费）
     */
    public String total_fee;

    /**
     * 服务费
     */
    public String service_fee;

    /**
     * 充电费
     */
    public String charge_fee;

    public String offeredByCoupon;

}
