/*
 * Holds four strings, command_id, command_status, command_type and msg_type, behind plain getters
 * and setters. Status and type stay as raw text; nothing here maps them to fixed values or checks
 * them.
 */
package org.calderel.teleri.bean;

/**
 * 远程控制车辆推送消息返回实体类
 * 
 */
public class CarControlPushMessageBean {

	private String command_id;
	private String command_status;
	private String command_type;
	private String msg_type;

	public String getCommand_id() {
		return command_id;
	}

	public String getCommand_status() {
		return command_status;
	}

	public String getCommand_type() {
		return command_type;
	}

	public String getMsg_type() {
		return msg_type;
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

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

}
