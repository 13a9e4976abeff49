/*
 * Holds one vehicle record as twenty-two private fields, with matching getters and setters that
 * store and return values unchanged. Apart from create_date, which is a long, every field is a
 * String. Values that look numeric, such as ids or bind time, are therefore kept as text, and any
 * parsing is left to callers.
 */
package org.calderel.teleri.bean;

public class MyVehicle {
	/**
	 * Bind status is free text; nothing here limits it to a set of values.
	 */
	private String bind_status;

	/**
	 * bind_time is a String while create_date is a long, so a caller must convert one of them
	 * before comparing the two times.
	 */
	private String bind_time;

	private String brand_id;

	private String brand_name;

	private String contact_id;

	private String contact_mobile;

	private String contact_name;

	/**
	 * This is the only primitive field: a long that stays 0 if never set, unlike the String
	 * fields, which stay null.
	 */
	private long create_date;

	private String enger_no;

	private String id;

	/**
	 * license_no is stored as given, with no format check.
	 */
	private String license_no;

	/**
	 * The market, material, model and photo values come in id/name or id/url pairs that are set
	 * independently, so nothing keeps a pair consistent.
	 */
	private String market_id;
	private String market_name;
	private String material_code;
	private String model_id;
	private String model_name;
	private String photo_id;
	private String photo_url;
	private String pin_code;
	private String user_id;
	private String vehicke_name;
	private String vin;

	public String getBind_status() {
		return bind_status;
	}

	public String getBind_time() {
		return bind_time;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getContact_id() {
		return contact_id;
	}

	public String getContact_mobile() {
		return contact_mobile;
	}

	public String getContact_name() {
		return contact_name;
	}

	/**
	 * Returns 0 when no creation date was set.
	 */
	public long getCreate_date() {
		return create_date;
	}

	public String getEnger_no() {
		return enger_no;
	}

	public String getId() {
		return id;
	}

	public String getLicense_no() {
		return license_no;
	}

	public String getMarket_id() {
		return market_id;
	}

	public String getMarket_name() {
		return market_name;
	}

	public String getMaterial_code() {
		return material_code;
	}

	public String getModel_id() {
		return model_id;
	}

	public String getModel_name() {
		return model_name;
	}

	public String getPhoto_id() {
		return photo_id;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public String getPin_code() {
		return pin_code;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVehicke_name() {
		return vehicke_name;
	}

	public String getVin() {
		return vin;
	}

	public void setBind_status(String bind_status) {
		this.bind_status = bind_status;
	}

	public void setBind_time(String bind_time) {
		this.bind_time = bind_time;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setContact_id(String contact_id) {
		this.contact_id = contact_id;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	/**
	 * Accepts any long, including negative values; no unit or range is checked here.
	 */
	public void setCreate_date(long create_date) {
		this.create_date = create_date;
	}

	public void setEnger_no(String enger_no) {
		this.enger_no = enger_no;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLicense_no(String license_no) {
		this.license_no = license_no;
	}

	public void setMarket_id(String market_id) {
		this.market_id = market_id;
	}

	public void setMarket_name(String market_name) {
		this.market_name = market_name;
	}

	public void setMaterial_code(String material_code) {
		this.material_code = material_code;
	}

	public void setModel_id(String model_id) {
		this.model_id = model_id;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setPin_code(String pin_code) {
		this.pin_code = pin_code;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVehicke_name(String vehicke_name) {
		this.vehicke_name = vehicke_name;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

}
