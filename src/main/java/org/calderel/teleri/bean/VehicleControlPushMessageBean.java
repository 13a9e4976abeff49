/*
 * Holds the fields of one message record: command_id, command_type, command_status, msg_type,
 * user_id, a long push_time, an int failure_type and two seat heat strings. All of them are set
 * and read through unchecked accessors, so unset strings stay null and the numbers default to
 * zero.
 */
package org.calderel.teleri.bean;

public class VehicleControlPushMessageBean {
	private String left_seat_heat;
	private String right_seat_heat;
	private String msg_type;
	private long push_time;
	private String user_id;
	private String command_status;
	private String command_id;
	private String command_type;
	private int failure_type;
	public String getCommand_id() {
		return command_id;
	}
	public String getCommand_status() {
		return command_status;
	}
	public String getCommand_type() {
		return command_type;
	}
	public int getFailure_type() {
		return failure_type;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public long getPush_time() {
		return push_time;
	}
	public String getUser_id() {
		return user_id;
	}
	/**
	 * Despite the is prefix, these return the stored String rather than a boolean, so callers
	 * compare the text themselves. VehicleStatusBean's nested state bean keeps left_seat_heat as a
	 * true boolean.
	 */
	public String isLeft_seat_heat() {
		return left_seat_heat;
	}
	public String isRight_seat_heat() {
		return right_seat_heat;
	}
	public void setCommand_id(String command_id) {
		this.command_id = command_id;
	}
	public void setCommand_status(String command_status) {
		this.command_status = command_status;
	}
	public void setCommand_type(String command_type) {
		this.command_type = command_type;
	}
	public void setFailure_type(int failure_type) {
		this.failure_type = failure_type;
	}
	public void setLeft_seat_heat(String left_seat_heat) {
		this.left_seat_heat = left_seat_heat;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public void setPush_time(long push_time) {
		this.push_time = push_time;
	}
	public void setRight_seat_heat(String right_seat_heat) {
		this.right_seat_heat = right_seat_heat;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
