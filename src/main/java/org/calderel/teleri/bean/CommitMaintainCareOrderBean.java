/*
 * Booking response whose payload carries a single booking order id string.
 */
package org.calderel.teleri.bean;

/**
 * 提交保养预约单 bean
 * 
 */
public class CommitMaintainCareOrderBean {
	public String req_id;
	public MaintainCareOrder data;
	public static class MaintainCareOrder {
		public String booking_order_id;
	}
}
