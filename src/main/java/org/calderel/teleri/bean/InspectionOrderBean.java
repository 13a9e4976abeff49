/*
 * Wraps an order id and its state, both strings, in a data object beside the request id.
 */
package org.calderel.teleri.bean;

/**
 * 验车（年检）订单：订单号和状态（1 审核中、2 办理中、3/6 需重新上传照片、4/5/19 已完成）
 */
public class InspectionOrderBean {
    public InspectionOrderData data;
    public String req_id;

    public static class InspectionOrderData {
        public String orderid;
        public String state;
    }
}
