/*
 * Wraps a goods-list response: a GetGoodsListData payload, an ErrorResponse and a request id.
 * Plain getters and setters store and return each reference unchanged, and all three start as
 * null.
 */
package org.calderel.teleri.bean;

public class GetGoodsListBean {
	private GetGoodsListData data;
	private ErrorResponse err_resp;
	private String req_id;
	public GetGoodsListData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(GetGoodsListData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
	
}
