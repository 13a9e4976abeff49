/*
 * Wraps a list of gateways (PayGatewayListData, each carrying its own ProductsBean list), an
 * ErrorResponse and a req_id, all behind plain accessors. Nothing ties err_resp to data, so each
 * may be set or null on its own.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 支付网关列表
 * 
 */
public class PayGatewayListBean {

	private List<PayGatewayListData> data;
	private ErrorResponse err_resp;
	private String req_id;
	public List<PayGatewayListData> getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(List<PayGatewayListData> data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
}
