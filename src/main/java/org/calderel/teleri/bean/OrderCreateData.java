/*
 * Holds one pay_order_id string behind a plain getter and setter.
 */
package org.calderel.teleri.bean;

public class OrderCreateData {
	private String pay_order_id;

	public String getPay_order_id() {
		return pay_order_id;
	}

	public void setPay_order_id(String pay_order_id) {
		this.pay_order_id = pay_order_id;
	}

}
