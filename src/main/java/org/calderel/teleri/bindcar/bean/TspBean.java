/*
 * Flat account profile made of ids, names, contact handles and email, all plain strings;
 * thirdAccountDTO is also kept as a raw string, not as a nested object.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 我的车主呼唤 车主实体类
 * 
 */
@NotProguard
public class TspBean {
	public String accountId;
	public String id;
	public String type;
	public String photoUrl;
	public String nick;
	public String lowerName;
	public String realName;
	public String mobile;
	public String name;
	public String status;
	public String wechat;
	public String wangwang;
	public String alipayId;
	public String laiwang;
	public String qq;
	public String email;

	public String thirdAccountDTO;
}
