/*
 * Holds a user record that pairs profile fields with a token string, a long expiry_time, a long
 * user id, a vin, vehicle flags and a list of related accounts. It implements Serializable with a
 * fixed serialVersionUID so serialized instances stay readable while the field set stays
 * compatible. The twelve-argument constructor fills most fields in one step. if_have_pin,
 * licensePlateNumber and relation are set only through their setters afterwards.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {
  /**
   * Fixed version id for Java serialization; changing it makes previously serialized instances
   * fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1285224223L;
 
   /**
    * photo_url, acl and nick_name are typed Object, so any value fits and callers must check the
    * type and cast before use.
    */
   private Object photo_url;
   private long expiry_time;
   private Object acl;
   private List<Related_accounts> related_accounts;
   private String mv_code;
   private boolean has_vehicle;
   private String user_name;
   private String token;
   private Object nick_name;
   private String mobile;
   private long  user_id;
   private String vin;
   
   private boolean if_have_pin;
   private String licensePlateNumber;
   
   private String relation;
   
/**
 * Leaves references null, longs zero and booleans false, so an instance can be created empty and
 * filled through setters.
 */
public UserInfoBean() {
	super();
}
public UserInfoBean(Object photo_url, long expiry_time, Object acl,
		List<Related_accounts> related_accounts, String mv_code,
		boolean has_vehicle, String user_name, String token,
		Object nick_name, String mobile, long user_id, String vin) {
	super();
	this.photo_url = photo_url;
	this.expiry_time = expiry_time;
	this.acl = acl;
	this.related_accounts = related_accounts;
	this.mv_code = mv_code;
	this.has_vehicle = has_vehicle;
	this.user_name = user_name;
	this.token = token;
	this.nick_name = nick_name;
	this.mobile = mobile;
	this.user_id = user_id;
	this.vin = vin;
}
/**
 * Static accessor that only reads the serialization constant; it has no per-instance state.
 */
public static long getSerialversionuid() {
	return serialVersionUID;
}
public Object getAcl() {
	return acl;
}
public long getExpiry_time() {
	return expiry_time;
}
public String getLicensePlateNumber() {
	return licensePlateNumber;
}
public String getMobile() {
	return mobile;
}
public String getMv_code() {
	return mv_code;
}
public Object getNick_name() {
	return nick_name;
}
public Object getPhoto_url() {
	return photo_url;
}

public List<Related_accounts> getRelated_accounts() {
	return related_accounts;
}


public String getRelation() {
	return relation;
}
public String getToken() {
	return token;
}
public long getUser_id() {
	return user_id;
}
public String getUser_name() {
	return user_name;
}
public String getVin() {
	return vin;
}
public boolean isHas_vehicle() {
	return has_vehicle;
}
public boolean isIf_have_pin() {
	return if_have_pin;
}
public void setAcl(Object acl) {
	this.acl = acl;
}
public void setExpiry_time(long expiry_time) {
	this.expiry_time = expiry_time;
}
public void setHas_vehicle(boolean has_vehicle) {
	this.has_vehicle = has_vehicle;
}
public void setIf_have_pin(boolean if_have_pin) {
	this.if_have_pin = if_have_pin;
}
public void setLicensePlateNumber(String licensePlateNumber) {
	this.licensePlateNumber = licensePlateNumber;
}
public void setMobile(String mobile) {
	this.mobile = mobile;
}
public void setMv_code(String mv_code) {
	this.mv_code = mv_code;
}
public void setNick_name(Object nick_name) {
	this.nick_name = nick_name;
}
public void setPhoto_url(Object photo_url) {
	this.photo_url = photo_url;
}
public void setRelated_accounts(List<Related_accounts> related_accounts) {
	this.related_accounts = related_accounts;
}
public void setRelation(String relation) {
	this.relation = relation;
}
public void setToken(String token) {
	this.token = token;
}
public void setUser_id(long user_id) {
	this.user_id = user_id;
}
public void setUser_name(String user_name) {
	this.user_name = user_name;
}
public void setVin(String vin) {
	this.vin = vin;
}
/**
 * Prints the twelve fields taken by the full constructor, in the same order; if_have_pin,
 * licensePlateNumber and relation are not included.
 */
@Override
public String toString() {
	return "UserInfoBean [photo_url=" + photo_url + ", expiry_time="
			+ expiry_time + ", acl=" + acl + ", related_accounts="
			+ related_accounts + ", mv_code=" + mv_code + ", has_vehicle="
			+ has_vehicle + ", user_name=" + user_name + ", token=" + token
			+ ", nick_name=" + nick_name + ", mobile=" + mobile + ", user_id="
			+ user_id + ", vin=" + vin + "]";
} 
         
}
