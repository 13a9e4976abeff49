/*
 * Holds one specification variant of a goods item: description, price, discount, id, several image
 * addresses and SpecificationBean details. All values pass through the getters and setters
 * unchanged.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 *  
 * 商品说明 bean
 */
public class GoodsSpecBean {

	private String description;
	private String discount;
	private String gsId;
	/**
	 * A list of image strings, where GoodSpec keeps a single imageUrl String, so the two classes
	 * are not interchangeable.
	 */
	private List<String> imageUrl;
	private String price;
	/**
	 * Null until set, and the getter returns the same list instance it was given.
	 */
	private List<SpecificationBean> specification;
	public String getDescription() {
		return description;
	}
	public String getDiscount() {
		return discount;
	}
	public String getGsId() {
		return gsId;
	}
	public List<String> getImageUrl() {
		return imageUrl;
	}
	public String getPrice() {
		return price;
	}
	public List<SpecificationBean> getSpecification() {
		return specification;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setGsId(String gsId) {
		this.gsId = gsId;
	}
	public void setImageUrl(List<String> imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSpecification(List<SpecificationBean> specification) {
		this.specification = specification;
	}
	
}
