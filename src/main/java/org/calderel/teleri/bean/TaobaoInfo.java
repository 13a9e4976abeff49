/*
 * Holds four strings, userId, thirdUserId, thirdUserName and type, whose getters and setters store
 * and return the values unchanged.
 */
package org.calderel.teleri.bean;

public class TaobaoInfo {
	private String userId;
	private String thirdUserId;
	private String thirdUserName;
	/**
	 * The type is free text, and nothing here limits it to a fixed set of values.
	 */
	private String type;

	public String getThirdUserId() {
		return thirdUserId;
	}

	public String getThirdUserName() {
		return thirdUserName;
	}

	public String getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}

	public void setThirdUserName(String thirdUserName) {
		this.thirdUserName = thirdUserName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
