/*
 * Holds data as a plain string rather than an object, beside req_id; both are null until set.
 */
package org.calderel.teleri.bean;

/**
 * 删除语音的返回数据bean
 * 
 */
public class RemoveVoiceResponse {
	
	private String data;
	private String req_id;
	
	public String getData() {
		return data;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
