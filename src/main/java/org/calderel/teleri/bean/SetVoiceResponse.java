/*
 * Holds a SetVoiceResponseData payload and a request id, with no ErrorResponse field, each read
 * and replaced through its own getter and setter.
 */
package org.calderel.teleri.bean;

public class SetVoiceResponse {
	private SetVoiceResponseData data;

	private String req_id;

	public SetVoiceResponseData getData() {
		return data;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(SetVoiceResponseData data) {
		this.data = data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
