/*
 * Order-creation response: an OrderIdBean payload, an ErrorResponse and a request id, each stored
 * and returned unchanged.
 */
package org.calderel.teleri.bean;

/**
 * 商品创建订单bean
 */
public class GoodsOrderBean {
	private OrderIdBean data;
	private ErrorResponse err_resp;
	private String req_id;
	public OrderIdBean getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(OrderIdBean data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
