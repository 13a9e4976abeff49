/*
 * Wraps a list of QueryVoiceResponseData items and a req_id; the list reference is stored and
 * returned without copying.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * “我”的语音bean
 * 
 */
public class QueryVoiceResponse {

	private List<QueryVoiceResponseData> data;
	private String req_id;

	public List<QueryVoiceResponseData> getData() {
		return data;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(List<QueryVoiceResponseData> data) {
		this.data = data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
