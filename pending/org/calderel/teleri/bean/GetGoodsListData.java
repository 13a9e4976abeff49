/*
 * Carries one goods category, its id and name, together with the GoodsBean list that belongs to
 * it.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class GetGoodsListData {
	private String goods_cat_id;
	/**
	 * The field name has a doubled underscore, and the getter and setter repeat it, so renaming
	 * must change all three together.
	 */
	private String goods_cat__name;
	private List<GoodsBean> goods;
	public String getGoods_cat_id() {
		return goods_cat_id;
	}
	public String getGoods_cat__name() {
		return goods_cat__name;
	}
	public List<GoodsBean> getGoods() {
		return goods;
	}
	public void setGoods_cat_id(String goods_cat_id) {
		this.goods_cat_id = goods_cat_id;
	}
	public void setGoods_cat__name(String goods_cat__name) {
		this.goods_cat__name = goods_cat__name;
	}
	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}
	
	

}
