/*
 * Result of an insurance plan application, reduced to a request id and an ErrorResponse held
 * behind plain getters and setters.
 */
package org.calderel.teleri.bean;

/**
 * <p>Title: ApplyInsurancePlanResultBean.java</p>  
 * <p>Description: 申请保险结果bean </p> 
 */
public class ApplyInsurancePlanResultBean {
	private ErrorResponse err_resp;
	private String req_id;
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public String getReq_id() {
		return req_id;
	}

}
