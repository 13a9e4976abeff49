/*
 * Holds three name strings, brand_name, market_name and model_name, and serves as the data payload
 * of CarinfoResultBean; all three stay null until their setters run.
 */
package org.calderel.teleri.bean;

/**
 * 默认绑定车信息内部JavaBean实体类
 * 
 */
public class CarInfoBean {
	private String brand_name;
	private String market_name;
	private String model_name;

	public String getBrand_name() {
		return brand_name;
	}

	public String getMarket_name() {
		return market_name;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setMarket_name(String market_name) {
		this.market_name = market_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
}
