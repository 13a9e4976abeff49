/*
 * Models one goods item: name, id, description, price, discount, a version string, a default
 * specification id and its GoodsSpecBean options. Getters and setters only store and return
 * references. No link between the default id and the list is checked here.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 *  
 * 商品bean
 */
public class GoodsBean {
	private List<GoodsSpecBean> goodsSpec;
    private String name;
    private String discount;
    /**
     * The default specification id is written in snake_case unlike its neighbours, and its
     * accessors carry the same underscore.
     */
    private String default_gsid;
    private String description;
    private String goodsId;
    private String price;
    private String gversion;
    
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
	/**
	 * Returns the stored list itself rather than a copy, so changes made through it show up in
	 * this bean.
	 */
	public List<GoodsSpecBean> getGoodsSpec() {
		return goodsSpec;
	}
	public String getGversion() {
		return gversion;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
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
	public void setGoodsSpec(List<GoodsSpecBean> goodsSpec) {
		this.goodsSpec = goodsSpec;
	}
	public void setGversion(String gversion) {
		this.gversion = gversion;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
}
