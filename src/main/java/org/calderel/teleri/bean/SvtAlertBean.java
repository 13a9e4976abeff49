/*
 * Holds a message type string, an int svt_alert that reads 0 until set, and an svt_alert_msg
 * string, each with a plain getter and setter.
 */
package org.calderel.teleri.bean;

public class SvtAlertBean {

	private String msg_type;

	private int svt_alert;

	private String svt_alert_msg;

	public String getMsg_type() {
		return msg_type;
	}

	public int getSvt_alert() {
		return svt_alert;
	}

	public String getSvt_alert_msg() {
		return svt_alert_msg;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public void setSvt_alert(int svt_alert) {
		this.svt_alert = svt_alert;
	}

	public void setSvt_alert_msg(String svt_alert_msg) {
		this.svt_alert_msg = svt_alert_msg;
	}

}
