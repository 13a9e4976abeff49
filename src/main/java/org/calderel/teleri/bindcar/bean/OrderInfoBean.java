package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 实名认证订单实体类
 * 
 */
@NotProguard
public class OrderInfoBean {
	// Token 请保管好你的Token
	public String token;
	// 生成的订单号
	public String orderNo;
	// SIM卡号
	public String simno;
	// ICCID
	public String iccid;
	
}
