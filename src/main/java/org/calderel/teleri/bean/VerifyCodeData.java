/*
 * Holds code and send as strings. Here send is text, whereas VerificationCodeBean keeps its send
 * as a Boolean.
 */
package org.calderel.teleri.bean;

public class VerifyCodeData {
	private String code;
	private String send;

	public String getCode() {
		return code;
	}

	public String getSend() {
		return send;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSend(String send) {
		this.send = send;
	}

}
