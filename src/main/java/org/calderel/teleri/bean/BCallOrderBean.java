/*
 * Wraps a rescue order response of data, req_id and err_resp.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * With Serializable and no declared serialVersionUID, Java derives one from the class shape, so
 * changing members alters it; non-null data and err_resp must be serializable at runtime.
 */
public class BCallOrderBean implements Serializable {
	private BCallOrderInfoBean data;
	private String req_id;
	private ErrorResponse err_resp;

	public BCallOrderBean() {
		super();
	}

	public BCallOrderBean(BCallOrderInfoBean data, String req_id,
			ErrorResponse err_resp) {
		super();
		this.data = data;
		this.req_id = req_id;
		this.err_resp = err_resp;
	}

	public BCallOrderInfoBean getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(BCallOrderInfoBean data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
