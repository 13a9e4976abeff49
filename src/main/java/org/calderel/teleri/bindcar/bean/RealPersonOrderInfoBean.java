/*
 * Wraps a msg string and a nested resultObj that holds a deal order and a token; resultObj stays
 * null until assigned.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class RealPersonOrderInfoBean {
	public ResultObj resultObj;
	//代表注册是否成功
	public String msg;

	public static class ResultObj {
		// 注册成功返回的订单号
		public String dealOrder;
		//注册成功后，下次向系统获取信息所需的令牌，后期所有操作必须带上此令牌
		public String token;
	}
}
