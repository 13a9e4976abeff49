/*
 * One category's goods: its id, its name and a list of Goods, each stored and returned as given.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 *  
 * 商品单细节
 */
public class GoodsListData {

	private String goods_cat_id;
	/**
	 * The doubled underscore is repeated in the getter and setter, so all three must change
	 * together.
	 */
	private String goods_cat__name;
	private List<Goods> goods;
	public String getGoods_cat_id() {
		return goods_cat_id;
	}
	public String getGoods_cat__name() {
		return goods_cat__name;
	}
	public List<Goods> getGoods() {
		return goods;
	}
	public void setGoods_cat_id(String goods_cat_id) {
		this.goods_cat_id = goods_cat_id;
	}
	public void setGoods_cat__name(String goods_cat__name) {
		this.goods_cat__name = goods_cat__name;
	}
	public void setGoods(List<Goods> goods) {
		this.goods = goods;
	}
	
	
}
