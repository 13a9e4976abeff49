/*
 * Wraps a QueryAgreementStatusByUserData payload with an ErrorResponse and a req_id. The class
 * only stores references and does no checks.
 */
package org.calderel.teleri.bean;

/**
 * 查询用户协议签约状态
 * 
 */
public class QueryAgreementStatusByUserBean {
	private QueryAgreementStatusByUserData data;
	private ErrorResponse err_resp;
	private String req_id;

	public QueryAgreementStatusByUserData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(QueryAgreementStatusByUserData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
