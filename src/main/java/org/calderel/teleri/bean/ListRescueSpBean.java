/*
 * Carries a request id, an ErrorResponse and a list of RescueSpBean entries through getters and
 * setters.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class ListRescueSpBean {
	private String req_id;
	private ErrorResponse err_resp;
	/**
	 * The list is stored by reference as given, so callers share it, and it is null until setData
	 * is called.
	 */
	private List<RescueSpBean> data;

	public String getReq_id() {
		return req_id;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public List<RescueSpBean> getData() {
		return data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setData(List<RescueSpBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ListRescueSpBean [req_id=" + req_id + ", err_resp=" + err_resp
				+ ", data=" + data + "]";
	}

}
