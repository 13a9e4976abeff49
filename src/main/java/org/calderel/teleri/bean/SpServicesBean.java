/*
 * Holds a service's name, content and price, all as strings, set through the three-argument
 * constructor or through setters after the no-argument one.
 */
package org.calderel.teleri.bean;

public class SpServicesBean {

	private String service_name;
	private String service_content;
	/**
	 * The price is text, so any arithmetic on it needs the caller to parse it first.
	 */
	private String service_price;

	public SpServicesBean() {
		super();
	}

	public SpServicesBean(String service_name, String service_content,
			String service_price) {
		super();
		this.service_name = service_name;
		this.service_content = service_content;
		this.service_price = service_price;
	}

	public String getService_content() {
		return service_content;
	}

	public String getService_name() {
		return service_name;
	}

	public String getService_price() {
		return service_price;
	}

	public void setService_content(String service_content) {
		this.service_content = service_content;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public void setService_price(String service_price) {
		this.service_price = service_price;
	}

	@Override
	public String toString() {
		// Null fields print as null, because concatenation converts a null reference to that text.
		return "SpServicesBean [service_name=" + service_name
				+ ", service_content=" + service_content + ", service_price="
				+ service_price + "]";
	}

}
