/*
 * Carries a request id, an ErrorResponse and a MyInfoData payload, each stored and returned
 * unchanged by its getter and setter.
 */
package org.calderel.teleri.bean;

public class MyInfoBean {
	private String req_id;
	private ErrorResponse err_resp;
	private MyInfoData data;
	
	public String getReq_id() {
		return req_id;
	}
	
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	
	public MyInfoData getData() {
		return data;
	}
	
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	
	public void setData(MyInfoData data) {
		this.data = data;
	}
}
