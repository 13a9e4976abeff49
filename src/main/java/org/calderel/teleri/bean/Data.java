/*
 * Record of one user's key and vehicle details: enable flags, key start and end times, privilege
 * and reference numbers, mobile, real name, user name, secret key and vin. The class only stores
 * and returns these values.
 */
package org.calderel.teleri.bean;

public class Data {
	/**
	 * Kept separate from is_enable; each has its own accessor pair and nothing keeps the two in
	 * step.
	 */
	private boolean enable;
	private boolean is_enable;
	/**
	 * The key times are longs that start at 0 until set. Their unit is not fixed anywhere in this
	 * class.
	 */
	private long key_end_time;
	private long key_privilege;
	private long key_reference;
	private long key_start_time;
	private String mobile;
	private String real_name;
	private String secret_key;
	private String user_name;
	private String vin;
	/**
	 * The boolean getters use the get prefix rather than is, so getEnable and getIs_enable are the
	 * accessor names.
	 */
	public boolean getEnable() {
		return enable;
	}
	public boolean getIs_enable() {
		return is_enable;
	}
	public long getKey_end_time() {
		return key_end_time;
	}
	public long getKey_privilege() {
		return key_privilege;
	}
	public long getKey_reference() {
		return key_reference;
	}
	public long getKey_start_time() {
		return key_start_time;
	}
	public String getMobile() {
		return mobile;
	}
	public String getReal_name() {
		return real_name;
	}
	/**
	 * The secret key is held as a plain String and returned unchanged.
	 */
	public String getSecret_key() {
		return secret_key;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getVin() {
		return vin;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public void setIs_enable(boolean is_enable) {
		this.is_enable = is_enable;
	}
	public void setKey_end_time(long key_end_time) {
		this.key_end_time = key_end_time;
	}
	public void setKey_privilege(long key_privilege) {
		this.key_privilege = key_privilege;
	}
	public void setKey_reference(long key_reference) {
		this.key_reference = key_reference;
	}
	public void setKey_start_time(long key_start_time) {
		this.key_start_time = key_start_time;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setSecret_key(String secret_key) {
		this.secret_key = secret_key;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	
	

}
