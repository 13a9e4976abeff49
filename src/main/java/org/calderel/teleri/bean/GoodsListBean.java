/*
 * Goods-list response envelope: a request id, a GoodsListData payload and an ErrorResponse, each
 * exposed through plain accessors.
 */
package org.calderel.teleri.bean;

/**
 *  
 * 商品单
 */
public class GoodsListBean {

	private String req_id;
	private GoodsListData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public GoodsListData getData() {
		return data;
	}
	public void setData(GoodsListData data) {
		this.data = data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	
}
