/*
 * Carries a request id, an ErrorResponse and a MyVehicle payload through getters and setters. It
 * also has a public relation string with no accessor, which is read or written directly.
 */
package org.calderel.teleri.bean;

public class MyVehicleInfoBean {
	private String req_id;
	private ErrorResponse err_resp;
	private MyVehicle data;
	public String relation;

	public String getReq_id() {
		return req_id;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public MyVehicle getData() {
		return data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setData(MyVehicle data) {
		this.data = data;
	}

}
