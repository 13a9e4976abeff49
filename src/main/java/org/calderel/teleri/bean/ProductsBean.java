/*
 * One product inside a gateway's products list in PayGatewayListData, identified by a code and a
 * name. Both fields stay null until set.
 */
package org.calderel.teleri.bean;

/**
 * 
 * products
 * 
 */

public class ProductsBean {

	private String pay_gateway_product_code;
	private String pay_gateway_product_name;

	public String getPay_gateway_product_code() {
		return pay_gateway_product_code;
	}

	public String getPay_gateway_product_name() {
		return pay_gateway_product_name;
	}

	public void setPay_gateway_product_code(String pay_gateway_product_code) {
		this.pay_gateway_product_code = pay_gateway_product_code;
	}

	public void setPay_gateway_product_name(String pay_gateway_product_name) {
		this.pay_gateway_product_name = pay_gateway_product_name;
	}

}
