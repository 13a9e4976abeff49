/*
 * Carries two plain strings, data and req_id. They are set either through the two-argument
 * constructor, which takes data first and req_id second, or through the setters.
 */
package org.calderel.teleri.bean;

/**
 * 
 *	 绑定车辆———绑定车辆申请
 */
public class BindVehicleApplyBean {

	private String data;
	private String req_id;

	public BindVehicleApplyBean() {
		super();

	}

	public BindVehicleApplyBean(String data, String req_id) {
		super();
		this.data = data;
		this.req_id = req_id;
	}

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

	@Override
	public String toString() {
		return "1111Bean [data = " + data + ", req_id = " + req_id + "]";
	}

}
