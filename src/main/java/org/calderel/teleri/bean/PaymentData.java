/*
 * Holds three strings for one payment result: a bill id, a gateway return parameter and an order
 * status.
 */
package org.calderel.teleri.bean;

/**
 * 支付宝支付结果的data部分
 *
 */
public class PaymentData {

	private String pay_bill_id;
	/**
	 * The field keeps the spelling orignal, and its getter and setter carry the same spelling, so
	 * renaming one means renaming all three.
	 */
	private String pay_gateway_return_orignal_param;
	private String pay_order_status;
	
	public String getPay_bill_id() {
		return pay_bill_id;
	}
	public String getPay_gateway_return_orignal_param() {
		return pay_gateway_return_orignal_param;
	}
	public String getPay_order_status() {
		return pay_order_status;
	}
	public void setPay_bill_id(String pay_bill_id) {
		this.pay_bill_id = pay_bill_id;
	}
	public void setPay_gateway_return_orignal_param(
			String pay_gateway_return_orignal_param) {
		this.pay_gateway_return_orignal_param = pay_gateway_return_orignal_param;
	}
	public void setPay_order_status(String pay_order_status) {
		this.pay_order_status = pay_order_status;
	}
	
}
