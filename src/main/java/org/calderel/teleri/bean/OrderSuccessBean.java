/*
 * Public-field holder of a req_id and a nested data object whose only field is Order_Code; its
 * toString embeds the nested object's own toString output.
 */
package org.calderel.teleri.bean;

public class OrderSuccessBean {
	public OrderSuccessBeanData data; 
	public String req_id;
	@Override
	public String toString() {
		return "OrderSuccessBean [data=" + data + ", req_id=" + req_id + "]";
	}
	
	public static class OrderSuccessBeanData {
		public String Order_Code;

		@Override
		public String toString() {
			return "OrderSuccessBeanData [Order_Code=" + Order_Code + "]";
		}
		
	}
}
