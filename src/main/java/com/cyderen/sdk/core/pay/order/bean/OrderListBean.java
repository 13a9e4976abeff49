/*
 * Data holder for an order list reply: three per-status counts plus a list of order summaries.
 * Each summary carries a subset of the detail fields and its own name and value specification
 * entries.
 */
package com.cyderen.sdk.core.pay.order.bean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean {

    /**
     * These counts read 0 when the JSON omits them.
     */
    public int reservedCount;
    public int toPayedCount;
    public int processedCount;
    public List<OrdersBean> orders;

    public static class OrdersBean {

        public String payType;
        public String uoId;
        public String orderAmount;
        public String payOrderId;
        public String status_id;
        public String business_title;
        public String comments;
        public int isShow;
        public String create_time;
        public String businees_cat_id;
        public String price;
        public String evaluationStatus;
        public int timeStamp;
        public int isFree;
        public String buyerId;
        public String store_name;
        public String businessStatus;
        public List<SpecificationBean> specification;

        /**
         * Separate from OrderDetailBean.SpecificationBean and carries only the name and value.
         */
        public static class SpecificationBean {

            public String spec_name;
            public String spec_value;
        }
    }
}
