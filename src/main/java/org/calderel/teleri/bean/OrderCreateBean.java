/*
 * Carries a request id, an ErrorResponse and an OrderCreateData payload. The getters return
 * exactly what the setters stored, with no checks or copies made.
 */
package org.calderel.teleri.bean;

public class OrderCreateBean {
	private String req_id;
	private ErrorResponse err_resp;
	private OrderCreateData data;

	public String getReq_id() {
		return req_id;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public OrderCreateData getData() {
		return data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setData(OrderCreateData data) {
		this.data = data;
	}
	
}
