/*
 * Holds four strings, id_card_no, brand_name, name and model_name, filled either through the
 * four-argument constructor or through the no-argument one followed by setters.
 */
package org.calderel.teleri.bean;

public class SaleInfoBean {

	private String id_card_no;
	private String brand_name;
	private String name;
	private String model_name;

	public SaleInfoBean() {
	}

	/**
	 * Arguments run id_card_no, brand_name, name, then model_name, all strings, so swapping two of
	 * them still compiles and silently stores values in the wrong fields.
	 */
	public SaleInfoBean(String id_card_no, String brand_name, String name,
			String model_name) {
		super();
		this.id_card_no = id_card_no;
		this.brand_name = brand_name;
		this.name = name;
		this.model_name = model_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getId_card_no() {
		return id_card_no;
	}

	public String getModel_name() {
		return model_name;
	}

	public String getName() {
		return name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setId_card_no(String id_card_no) {
		this.id_card_no = id_card_no;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Null fields appear as the text null.
		return "SaleInfoBean [id_card_no = " + id_card_no + ", brand_name = "
				+ brand_name + ", name = " + name + ", model_name = "
				+ model_name + "]";
	}

}
