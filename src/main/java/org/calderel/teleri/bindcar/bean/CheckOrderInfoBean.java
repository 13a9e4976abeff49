package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 
 * * 实名认证用户信息实体类
 * 
 *
 */
@NotProguard
public class CheckOrderInfoBean {
	
	/**
	 * 证件号
	 */
	public String cardNo;
	/**
	 * 性别
	 */
	public String gender;
	/**
	 * 姓名
	 */
	public String name;
	/**
	 * vin码
	 */
	public String vin;
}
