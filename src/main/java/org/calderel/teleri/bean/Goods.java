/*
 * One goods item inside a category listing: category id, name, description, price, discount,
 * version, default specification id and image list. The class stores and returns these without any
 * validation.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class Goods {
   private String categoryId;
   /**
    * Snake-case unlike the other fields, and getDefault_gsid and setDefault_gsid keep that
    * spelling.
    */
   private String default_gsid;
   private String description;
   private String discount;
   private String goodsId;
   private String gversion;
   /**
    * The image list is returned as the same instance, so a caller's edits change this object.
    */
   private List<String> imageUrl;
   private String name;
   private String price;
public String getCategoryId() {
	return categoryId;
}
public String getDefault_gsid() {
	return default_gsid;
}
public String getDescription() {
	return description;
}
public String getDiscount() {
	return discount;
}
public String getGoodsId() {
	return goodsId;
}
public String getGversion() {
	return gversion;
}
public List<String> getImageUrl() {
	return imageUrl;
}
public String getName() {
	return name;
}
public String getPrice() {
	return price;
}
public void setCategoryId(String categoryId) {
	this.categoryId = categoryId;
}
public void setDefault_gsid(String default_gsid) {
	this.default_gsid = default_gsid;
}
public void setDescription(String description) {
	this.description = description;
}
public void setDiscount(String discount) {
	this.discount = discount;
}
public void setGoodsId(String goodsId) {
	this.goodsId = goodsId;
}
public void setGversion(String gversion) {
	this.gversion = gversion;
}
public void setImageUrl(List<String> imageUrl) {
	this.imageUrl = imageUrl;
}
public void setName(String name) {
	this.name = name;
}
public void setPrice(String price) {
	this.price = price;
}
   
}
