/*
 * Public-field holder whose data is a nested ServiceInfoData carrying prices as both double and
 * int fields, plus names and an id.
 */
package org.calderel.teleri.bean;

public class ServiceInfoBean {
    public ServiceInfoData data;
    public String req_id;
    public static class ServiceInfoData {
		public double orgPrice;
		public double discountPrice;
		public String spName;
		public long sp_id;
		public String sp_name;
		public int org_price;
		public int discount_price;		
		@Override
		public String toString() {
			return "ServiceInfoData [orgPrice=" + orgPrice
					+ ", discountPrice=" + discountPrice + ", spName="
					+ spName + ", sp_id=" + sp_id + ", sp_name=" + sp_name
					+ ", org_price=" + org_price + ", discount_price="
					+ discount_price + "]";
		}

	}
	@Override
	public String toString() {
		// Concatenation calls ServiceInfoData.toString, so the output shows the inner fields
		// nested, and a null data prints as null.
		return "ServiceInfoBean [data=" + data + ", req_id=" + req_id + "]";
	}
}
