/*
 * Carries a single pay_order_id string through a getter and setter, and it stays null until set.
 */
package org.calderel.teleri.bean;

public class OrderIdBean{
	
	private String pay_order_id;
	public String getPay_order_id() {
		return pay_order_id;
	}
	public void setPay_order_id(String pay_order_id) {
		this.pay_order_id = pay_order_id;
	}	
	
}
