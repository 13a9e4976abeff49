/*
 * Holds the all-orders query response: a request id plus AllOrderData, which carries the order
 * list and three counters for reserved, processing and awaiting-payment orders. Each
 * PersonalCenterOrder keeps its fields as strings, prices and status codes included, and has an
 * optional list of spec name/value pairs. Every nested type implements Serializable, so the whole
 * object graph can go through Java serialization.
 */
package org.calderel.teleri.orders.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 查看所有订单接口返回bean
 */

@NotProguard
public class PersonalCenterAllOrdersBean implements Serializable {

    public AllOrderData data;
    public String req_id;

    @NotProguard
    public static class PersonalCenterOrder implements Serializable {
        public String businessOrderType;
        public String businees_cat_id;
        public String evaluateTag;
        public String vin;
        /**
         * 订单ID
         */
        public String uoId;
        /**
         * Kept apart from uoId. Like the price and status fields, it is a String, so any numeric
         * use needs parsing.
         */
        public String payOrderId;
        public String price;
        public String url;
        public String business_title;
        public String icon;
        public String postscript;
        public String status_id;
        public String isShow;
        public String comments;
        public String isFree;
        /**
         * 退款金额
         */
        public String refundAmount;
        public ArrayList<DataFlowSpec> specification;
        /**
         * 4S店电话
         */
        public String storeTel;
        /**
         * 4S店名称
         */
        public String store_name;

        public String businessStatus;
    }

    @NotProguard
    public static class AllOrderData implements Serializable {
        /**
         * Nothing initializes this list, so it stays null unless a response fills it in.
         */
        public ArrayList<PersonalCenterOrder> orders;
        /**
         * 已预订数量
         */
        public int reservedCount;
        /**
         * 处理中数量
         */
        public int processedCount;
        /**
         * 待支付数量
         */
        public int toPayedCount;
    }

    @NotProguard
    public static class DataFlowSpec implements Serializable {
        public String spec_name;
        public String spec_value;
    }
}
