/*
 * Holds the fields common to the message classes that extend it, with getters and setters they
 * inherit or override; it is Serializable so instances can be written out whole.
 */
package org.calderel.teleri.msg.message;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class MessageBase implements Serializable {

	public String msg_type = "";// 消息类型

	public String msg_title = "";// 消息标题
	public String msg_content = "";// 消息内容
	public String vin = "";// 车辆VIN码
	public String oemCode = "";// OEM编码
	/**
	 * Numeric fields start at 0 and their setters store any value without checks.
	 */
	public long bmUser_id = 0;// 斑马userID
	public long push_time = 0;// 消息推送时间，精确到秒
	public boolean is_saic = false;// false:非名爵/tboxVIN车，true:名爵/tboxVIN车

	public String bm_msg_id = ""; // 云端消息id

	/**
	 * Leaves every field at its declared default: empty strings, 0 and false.
	 */
	public MessageBase() {}

	/**
	 * Goes through the setters, so a null type, title or content becomes an empty string.
	 */
	public MessageBase(String msgType, String msgTitle, String msgContent) {
		setMsg_type(msgType);
		setMsg_title(msgTitle);
		setMsg_content(msgContent);
	}

	public String getOemCode() {
		return oemCode;
	}

	/**
	 * This setter and those for vin and bm_msg_id store null as given, unlike the msg_type, title
	 * and content setters.
	 */
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) { 
		this.vin = vin;
	}

	public boolean is_saic() {
		return is_saic;
	}

	public void setIs_saic(boolean is_saic) {
		this.is_saic = is_saic;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		if (msg_type == null) {
			this.msg_type = "";
		} else {
			this.msg_type = msg_type;
		}
	}

	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		if (msg_title == null) {
			this.msg_title = "";
		} else {
			this.msg_title = msg_title;
		}
	}

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		if (msg_content == null) {
			this.msg_content = "";
		} else {
			this.msg_content = msg_content;
		}
	}

	public long getBmUser_id() {
		return bmUser_id;
	}

	public void setBmUser_id(long bmUser_id) {
		this.bmUser_id = bmUser_id;
	}

	public long getPush_time() {
		return push_time;
	}

	public void setPush_time(long push_time) {
		this.push_time = push_time;
	}

	public String getBm_msg_id() {
		return bm_msg_id;
	}

	public void setBm_msg_id(String bm_msg_id) {
		this.bm_msg_id = bm_msg_id;
	}
}
