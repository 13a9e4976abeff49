/*
 * Holds a pushed rescuer position update: the rescuer's plate, name, phone and PoiBean position,
 * plus msg_type, push_time, order_state, user_id and order_id. The nine-argument constructor fills
 * all fields, with its int argument i becoming order_state; otherwise setters fill them one by
 * one. getOrder_state and setOrder_state move between the Integer field and a primitive int.
 */
package org.calderel.teleri.bean;

/**
 * 【PUSH方法】发送位置数据
 */
public class BCallPushPositionBean {
	private String rescuer_license_plate;
	private String rescuer_name;
	private PoiBean rescuer_position;
	private String msg_type;
	private long push_time;
	private String rescuer_phone;
	/**
	 * Boxed Integer, so it stays null after the no-arg constructor until setOrder_state runs.
	 */
	private Integer order_state;//救援单状态：1=已确认，3=救援中
	private long user_id;
	private long order_id;
	
	public BCallPushPositionBean() {
		super();
	}
	public BCallPushPositionBean(String rescuer_license_plate,
			String rescuer_name, PoiBean rescuer_position, String msg_type,
			long push_time, String rescuer_phone, int i,long user_id, long order_id) {
		super();
		this.rescuer_license_plate = rescuer_license_plate;
		this.rescuer_name = rescuer_name;
		this.rescuer_position = rescuer_position;
		this.msg_type = msg_type;
		this.push_time = push_time;
		this.rescuer_phone = rescuer_phone;
		this.order_state = i;
		this.user_id = user_id;
		this.order_id = order_id;
	}
	public String getMsg_type() {
		return msg_type;
	}

	public long getOrder_id() {
		return order_id;
	}

	/**
	 * Unboxes the Integer; when order_state is still null this throws NullPointerException.
	 */
	public int getOrder_state() {
		return order_state;
	}

	public long getPush_time() {
		return push_time;
	}

	public String getRescuer_license_plate() {
		return rescuer_license_plate;
	}

	public String getRescuer_name() {
		return rescuer_name;
	}

	public String getRescuer_phone() {
		return rescuer_phone;
	}

	public PoiBean getRescuer_position() {
		return rescuer_position;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	/**
	 * Autoboxes i, so the field is never set back to null through this setter.
	 */
	public void setOrder_state(int i) {
		this.order_state = i;
	}

	public void setPush_time(long push_time) {
		this.push_time = push_time;
	}

	public void setRescuer_license_plate(String rescuer_license_plate) {
		this.rescuer_license_plate = rescuer_license_plate;
	}

	public void setRescuer_name(String rescuer_name) {
		this.rescuer_name = rescuer_name;
	}

	public void setRescuer_phone(String rescuer_phone) {
		this.rescuer_phone = rescuer_phone;
	}

	public void setRescuer_position(PoiBean rescuer_position) {
		this.rescuer_position = rescuer_position;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}


	/**
	 * Log lines begin with BCallPositionBean, and a null order_state prints as null, e.g.
	 * order_state = null, user_id = 5, order_id = 7].
	 */
	@Override
	public String toString() {
		return "BCallPositionBean [rescuer_license_plate = " + rescuer_license_plate
				+ ", rescuer_name = " + rescuer_name
				+ ", rescuer_position = " + rescuer_position
				+ ", msg_type = " + msg_type
				+ ", push_time = " + push_time
				+ ", rescuer_phone = " + rescuer_phone
				+ ", order_state = " + order_state
				+ ", user_id = " + user_id
				+ ", order_id = " + order_id + "]";
	}
}
