/*
 * Carries one boolean upload result, which starts as false.
 */
package org.calderel.teleri.bean;

public class GetUserFeedbackData {
	private boolean isUploaded;

	/**
	 * Follows the boolean is-getter style, so the setter is setUploaded and has no is prefix.
	 */
	public boolean isUploaded() {
		return isUploaded;
	}

	public void setUploaded(boolean isUploaded) {
		this.isUploaded = isUploaded;
	}
	
}
