/*
 * Mutable holder that pairs an EmergencyContacts payload with an ErrorResponse and a request id
 * string, each read and replaced only through its own getter and setter.
 */
package org.calderel.teleri.bean;

public class UpdateEmergencyContactsBean {

	private EmergencyContacts data;
	private ErrorResponse err_resp;
	private String req_id;

	public EmergencyContacts getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(EmergencyContacts data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
