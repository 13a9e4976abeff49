/*
 * Holds only mobile_phone; the snake_case name and its getter and setter keep the answer's field
 * name.
 */
package org.calderel.teleri.bean;

/**
 * 修改手机号后返回的用户信息
 */
public class UserResponse {
	private String mobile_phone;

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
}
