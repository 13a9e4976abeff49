/*
 * Holds a pushed rescue-completion message: completion time, service_type, username, msg_type, the
 * BCallRescuecost rescue_cost, order_state and order_id. It has the same shape as the cancellation
 * push, but with complete_time and service_type in place of the cancel fields.
 */
package org.calderel.teleri.bean;

/**
 * 【PUSH方法】救援任务完成
 */
public class BCallOrderFinishBean {

	/**
	 * A long copied as given; toString shows the raw number with no unit applied.
	 */
	private long complete_time;
	private String service_type;
	private String username;
	private String msg_type;
	private BCallRescuecost rescue_cost;
	private long order_state;
	/**
	 * An int, so values above 2147483647 cannot be held.
	 */
	private int order_id;	
	
	public BCallOrderFinishBean() {
		super();
	}

	/**
	 * Stores each argument in the like-named field without checking, so nulls for service_type or
	 * rescue_cost pass through.
	 */
	public BCallOrderFinishBean(long complete_time, String service_type,
			String username, String msg_type,
			BCallRescuecost rescue_cost, long order_state, int order_id) {
		super();
		this.complete_time = complete_time;
		this.service_type = service_type;
		this.username = username;
		this.msg_type = msg_type;
		this.rescue_cost = rescue_cost;
		this.order_state = order_state;
		this.order_id = order_id;	
	}

	public long getComplete_time() {
		return complete_time;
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

	public String getService_type() {
		return service_type;
	}

	public String getUsername() {
		return username;
	}

	public void setComplete_time(long complete_time) {
		this.complete_time = complete_time;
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

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Prints every field in declaration order with a uniform comma-space separator; a null
	 * rescue_cost shows as rescue_cost=null, otherwise its own toString.
	 */
	@Override
	public String toString() {
		return "BCallOrderFinishBean [complete_time=" + complete_time
				+ ", service_type=" + service_type + ", username=" + username
				+ ", msg_type=" + msg_type + ", rescue_cost=" + rescue_cost
				+ ", order_state=" + order_state + ", order_id=" + order_id + "]";
	}
	
}
