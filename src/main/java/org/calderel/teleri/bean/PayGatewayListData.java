/*
 * Describes one gateway by code and name and lists its products as ProductsBean entries; it is the
 * element type of PayGatewayListBean's data list.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 支付网关列表data的内容
 *
 */
public class PayGatewayListData {

	private String pay_gateway_code;	
	private String pay_gateway_name;
	/**
	 * The list reference is stored and returned as-is, so changes made through getProducts affect
	 * this object.
	 */
	private List<ProductsBean> products;
	public String getPay_gateway_code() {
		return pay_gateway_code;
	}
	public String getPay_gateway_name() {
		return pay_gateway_name;
	}
	public List<ProductsBean> getProducts() {
		return products;
	}
	public void setPay_gateway_code(String pay_gateway_code) {
		this.pay_gateway_code = pay_gateway_code;
	}
	public void setPay_gateway_name(String pay_gateway_name) {
		this.pay_gateway_name = pay_gateway_name;
	}
	public void setProducts(List<ProductsBean> products) {
		this.products = products;
	}
	 
}
