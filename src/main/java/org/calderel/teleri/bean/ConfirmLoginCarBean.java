/*
 * Login-confirmation response pairing a request id with a boolean data result.
 */
package org.calderel.teleri.bean;

/**
 * 扫描后确认登录车的状态信息
 * 
 */
public class ConfirmLoginCarBean {
	public String req_id;
	public boolean data;
	@Override
	public String toString() {
		return "ConfirmLoginCarBean [data=" + data + ", req_id=" + req_id
				+ "]";
	}

}
