/*
 * Holds one response envelope: an Err_resp part, a list of Data entries and a req_id string, each
 * stored and returned through a plain getter and setter pair with no checks.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class VehicleBluetoothKeyBean {
	private  Err_resp err_resp;
	private List<Data> data;
	private String req_id;
	public List<Data> getData() {
		return data;
	}
	public Err_resp getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public void setErr_resp(Err_resp err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
	
	
}
