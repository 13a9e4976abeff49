/*
 * Holds the custom fields of a push message (msg_type, order_state, username and svt_alert_msg);
 * PushMessageBean holds one instance in its custom_content field.
 */
package org.calderel.teleri.bean;

/**
 * 推送 custom_content实体类
 * 
 */
public class PushCustomcontentBean {

	private String msg_type;
	/**
	 * An int, so the no-arg constructor leaves it at 0.
	 */
	private int order_state;
	private String username;

	public PushCustomcontentBean() {
		super();
	}

	/**
	 * Parameters come as order_state first and then msg_type, the reverse of field order. username
	 * and svt_alert_msg stay null.
	 */
	public PushCustomcontentBean(int order_state, String msg_type) {
		super();
		this.order_state = order_state;
		this.msg_type = msg_type;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public int getOrder_state() {
		return order_state;
	}

	public String getUsername() {
		return username;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Prints three of the four fields; svt_alert_msg does not appear.
	 */
	@Override
	public String toString() {
		return "PushCustomcontentBean [order_state = " + order_state
				+ ", msg_type = " + msg_type + ", username = " + username + "]";
	}

	// ---- the vehicle security alarm's text (CMNSBroadcastReceiver)
	private String svt_alert_msg;

	public String getSvt_alert_msg() {
		return svt_alert_msg;
	}

	public void setSvt_alert_msg(String svt_alert_msg) {
		this.svt_alert_msg = svt_alert_msg;
	}
}
