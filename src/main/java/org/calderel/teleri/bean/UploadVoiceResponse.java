/*
 * Holds an UploadVoiceResponseData payload and a request id only, with no ErrorResponse field,
 * each read and replaced through its getter and setter.
 */
package org.calderel.teleri.bean;

public class UploadVoiceResponse {

	private UploadVoiceResponseData data;

	private String req_id;

	public UploadVoiceResponseData getData() {
		return data;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(UploadVoiceResponseData data) {
		this.data = data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
