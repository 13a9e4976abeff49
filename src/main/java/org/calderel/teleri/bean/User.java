/*
 * Carries a user account record as plain string fields plus a list of linked third-party login
 * entries, each exposed through an unchecked getter and setter. Every scalar is kept as a String,
 * including counts and timestamps such as err_count and last_login_ts, so callers must parse them
 * themselves. No setter validates or normalises its input. Nothing here derives one field from
 * another: lower_name is stored independently of name, and setting one never updates the other.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class User {
	
	   private String  account_status;
	   private String email;
	   /**
	    * Kept as text, so numeric comparisons need parsing first; a null or non-numeric value
	    * reaches the caller unchanged.
	    */
	   private String err_count;
	   private String id;
	   private String is_username_updatable;
	   private String laiwang;
	   /**
	    * last_err_ts, last_login_ts and login_ts are strings with no format enforced here, so
	    * ordering them requires parsing into a time value first.
	    */
	   private String last_err_ts;
	   private String last_login_ts;
	   private String login_ts;
	   private String lower_name;
	   private String mobile_phone;
	   private String name;
	   private String nick_name;
	   /**
	    * Stored and returned verbatim as text; no hashing or masking happens in this class.
	    */
	   private String password;
	   private String photo_id;
	   private String photo_url;
	   private String qq;
	   private String register_source;
	   /**
	    * Holds whatever list reference was passed to the setter. The getter hands back that same
	    * reference, so edits made by callers are visible here. It is null until set.
	    */
	   private List<TaobaoInfo> third_oauth_dtos;  
	   private String wangwang;
	public String getAccount_status() {
		return account_status;
	}
	public String getEmail() {
		return email;
	}
	public String getErr_count() {
		return err_count;
	}
	public String getId() {
		return id;
	}
	public String getIs_username_updatable() {
		return is_username_updatable;
	}
	public String getLaiwang() {
		return laiwang;
	}
	public String getLast_err_ts() {
		return last_err_ts;
	}
	public String getLast_login_ts() {
		return last_login_ts;
	}
	public String getLogin_ts() {
		return login_ts;
	}
	public String getLower_name() {
		return lower_name;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public String getName() {
		return name;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPassword() {
		return password;
	}
	public String getPhoto_id() {
		return photo_id;
	}
	public String getPhoto_url() {
		return photo_url;
	}
	public String getQq() {
		return qq;
	}
	public String getRegister_source() {
		return register_source;
	}
	public List<TaobaoInfo> getThird_oauth_dtos() {
		return third_oauth_dtos;
	}
	public String getWangwang() {
		return wangwang;
	}
	public void setAccount_status(String account_status) {
		this.account_status = account_status;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setErr_count(String err_count) {
		this.err_count = err_count;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_username_updatable(String is_username_updatable) {
		this.is_username_updatable = is_username_updatable;
	}
	public void setLaiwang(String laiwang) {
		this.laiwang = laiwang;
	}
	public void setLast_err_ts(String last_err_ts) {
		this.last_err_ts = last_err_ts;
	}
	public void setLast_login_ts(String last_login_ts) {
		this.last_login_ts = last_login_ts;
	}
	public void setLogin_ts(String login_ts) {
		this.login_ts = login_ts;
	}
	public void setLower_name(String lower_name) {
		this.lower_name = lower_name;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}
	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setRegister_source(String register_source) {
		this.register_source = register_source;
	}
	public void setThird_oauth_dtos(List<TaobaoInfo> third_oauth_dtos) {
		this.third_oauth_dtos = third_oauth_dtos;
	}
	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	   
}
