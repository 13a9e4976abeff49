/*
 * Describes one specification option of a goods item: its id, image address, price, discount and a
 * list of Specification entries. Every value is stored and returned as given, with no checks or
 * conversion.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class GoodSpec {
   private String discount;
   private String gsId;
   private String imageUrl;
   /**
    * The price, like the discount, is kept as a String, so any arithmetic on it needs parsing by
    * the caller.
    */
   private String price;
   private List<Specification> specification;
public String getDiscount() {
	return discount;
}
public String getGsId() {
	return gsId;
}
public String getImageUrl() {
	return imageUrl;
}
public String getPrice() {
	return price;
}
public List<Specification> getSpecification() {
	return specification;
}
public void setDiscount(String discount) {
	this.discount = discount;
}
public void setGsId(String gsId) {
	this.gsId = gsId;
}
public void setImageUrl(String imageUrl) {
	this.imageUrl = imageUrl;
}
public void setPrice(String price) {
	this.price = price;
}
public void setSpecification(List<Specification> specification) {
	this.specification = specification;
}
   
}
