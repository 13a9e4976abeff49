/*
 * Wraps a CarInfoBean payload with an ErrorResponse and a request id; the three are independent
 * fields and nothing here decides which one is meaningful.
 */
package org.calderel.teleri.bean;

public class CarinfoResultBean {

	private CarInfoBean data;
	private ErrorResponse err_resp;
	private String req_id;

	public CarInfoBean getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(CarInfoBean data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
}
