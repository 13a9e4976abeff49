/*
 * Pairs a PaymentData result with an ErrorResponse and a req_id. The accessors only store and
 * return references, with no check between the fields.
 */
package org.calderel.teleri.bean;

/**
 * 支付宝支付结果
 * 
 */
public class PaymentBean {

	private PaymentData data;
	private ErrorResponse err_resp;
	private String req_id;
	public PaymentData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(PaymentData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
}
