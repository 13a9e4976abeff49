/*
 * Holds one service provider's details: text fields, an availability flag, a numeric sp_id and a
 * list of SpServicesBean entries. It can be filled through the twelve-argument constructor or
 * field by field through setters. The no-arg constructor leaves the strings and the list null,
 * sp_id at 0 and is_available false.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 救援保险信息
 * 
 */
public class RescueSpBean {

	private String intro;
	private boolean is_available;
	private String logo;
	private String phone;
	private String reason;
	private String service_feature;
	private String service_time;
	private List<SpServicesBean> services;
	private String sp_code;
	private int sp_id;
	private String sp_name;
	private String sp_type;
	
	public RescueSpBean() {
		super();
	}
	
	/**
	 * Arguments come in a different order from the field declarations. With so many adjacent
	 * String parameters, a swapped argument still compiles; for example, intro, phone and
	 * service_feature are the fourth, fifth and sixth arguments, and sp_code and sp_type are the
	 * tenth and eleventh.
	 */
	public RescueSpBean(String service_time, boolean is_available,
			List<SpServicesBean> services, String intro, String phone,
			String service_feature, String sp_name, String reason, int sp_id,
			String sp_code, String sp_type, String logo) {
		super();
		this.service_time = service_time;
		this.is_available = is_available;
		// The caller's list is stored by reference, so later changes to it show through
		// getServices.
		this.services = services;
		this.intro = intro;
		this.phone = phone;
		this.service_feature = service_feature;
		this.sp_name = sp_name;
		this.reason = reason;
		this.sp_id = sp_id;
		this.sp_code = sp_code;
		this.sp_type = sp_type;
		this.logo = logo;
	}
	public String getIntro() {
		return intro;
	}
	public String getLogo() {
		return logo;
	}
	public String getPhone() {
		return phone;
	}
	public String getReason() {
		return reason;
	}
	public String getService_feature() {
		return service_feature;
	}
	public String getService_time() {
		return service_time;
	}
	public List<SpServicesBean> getServices() {
		return services;
	}
	public String getSp_code() {
		return sp_code;
	}
	public int getSp_id() {
		return sp_id;
	}
	public String getSp_name() {
		return sp_name;
	}
	public String getSp_type() {
		return sp_type;
	}
	public boolean isIs_available() {
		return is_available;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setIs_available(boolean is_available) {
		this.is_available = is_available;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setService_feature(String service_feature) {
		this.service_feature = service_feature;
	}
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}
	public void setServices(List<SpServicesBean> services) {
		this.services = services;
	}
	public void setSp_code(String sp_code) {
		this.sp_code = sp_code;
	}
	public void setSp_id(int sp_id) {
		this.sp_id = sp_id;
	}
	public void setSp_name(String sp_name) {
		this.sp_name = sp_name;
	}
	public void setSp_type(String sp_type) {
		this.sp_type = sp_type;
	}
	
	/**
	 * Prints the fields in constructor-parameter order, not declaration order, and relies on each
	 * SpServicesBean's own toString for the services list.
	 */
	@Override
	public String toString() {
		return "RescueSpBean [service_time=" + service_time + ", is_available="
				+ is_available + ", services=" + services + ", intro=" + intro
				+ ", phone=" + phone + ", service_feature=" + service_feature
				+ ", sp_name=" + sp_name + ", reason=" + reason + ", sp_id="
				+ sp_id + ", sp_code=" + sp_code + ", sp_type=" + sp_type
				+ ", logo=" + logo + "]";
	}
	
}
