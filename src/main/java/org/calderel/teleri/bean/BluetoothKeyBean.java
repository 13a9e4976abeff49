/*
 * Holds only an Err_resp and a request id, with no data payload, unlike the other response
 * envelopes that also carry data.
 */
package org.calderel.teleri.bean;

public class BluetoothKeyBean {

	private Err_resp err_resp;
	private String req_id;

	public Err_resp getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setErr_resp(Err_resp err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
