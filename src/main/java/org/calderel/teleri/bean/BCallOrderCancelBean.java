/*
 * Holds a pushed order-cancellation message: when and why the rescue order was cancelled, for
 * which username, its msg_type, the BCallRescuecost rescue_cost, order_state and order_id. The
 * full constructor takes the fields in declaration order, and plain getters and setters expose
 * each one; toString gives one log line.
 */
package org.calderel.teleri.bean;

/***
 * 【PUSH方法】取消订单消息推送
 */
public class BCallOrderCancelBean {
	private long cancel_time;
	private String cancel_reason;
	private String username;
	private String msg_type;
	private BCallRescuecost rescue_cost;
	private long order_state;
	private int order_id;	
	
	public BCallOrderCancelBean() {
		super();
	}

	/**
	 * Arguments map one-to-one onto fields of the same name; no value is checked, so a null
	 * cancel_reason or rescue_cost is stored as is.
	 */
	public BCallOrderCancelBean(long cancel_time, String cancel_reason,
			String username, String msg_type,
			BCallRescuecost rescue_cost, long order_state, int order_id) {
		super();
		this.cancel_time = cancel_time;
		this.cancel_reason = cancel_reason;
		this.username = username;
		this.msg_type = msg_type;
		this.rescue_cost = rescue_cost;
		this.order_state = order_state;
		this.order_id = order_id;	
	}
	public String getCancel_reason() {
		return cancel_reason;
	}
	public long getCancel_time() {
		return cancel_time;
	}

	public String getMsg_type() {
		return msg_type;
	}
	public int getOrder_id() {
		return order_id;
	}

	public long getOrder_state() {
		return order_state;
	}

	public BCallRescuecost getRescue_cost() {
		return rescue_cost;
	}

	public String getUsername() {
		return username;
	}

	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}

	public void setCancel_time(long cancel_time) {
		this.cancel_time = cancel_time;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setOrder_state(long order_state) {
		this.order_state = order_state;
	}

	public void setRescue_cost(BCallRescuecost rescue_cost) {
		this.rescue_cost = rescue_cost;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Prints with prefix BCallOrderCancel, and order_id follows a bare comma with no spaces around
	 * its equals sign, e.g. order_state = 3,order_id=42].
	 */
	@Override
	public String toString() {
		return "BCallOrderCancel [" +
				"cancel_time = " + cancel_time + ", " +
				"cancel_reason = " + cancel_reason + ", " +
				"username = " + username + ", " +
				"msg_type = " + msg_type + ", " +
				"rescue_cost = " + rescue_cost + ", " +
				"order_state = " + order_state + "," +
				"order_id=" + order_id + "]";
	}
	
}
