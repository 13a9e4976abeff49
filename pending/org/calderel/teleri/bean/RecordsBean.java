/*
 * Holds one response as a list of RecordsList items plus a req_id string; both stay null until
 * their setters are called.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 停车订单记录bean
 * 
 */
public class RecordsBean {

	private List<RecordsList> data;
	private String req_id;

	public List<RecordsList> getData() {
		return data;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(List<RecordsList> data) {
		this.data = data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
