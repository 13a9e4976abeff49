package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PersonalCenterAllOrdersBean {

	public AllOrderData data;
	public String req_id;

	public static class AllOrderData {
		/**
		 * business_title : 业务名称 businees_cat_id : 订单种类 comments :
		 * 阐述一下观点 icon : 图标 payOrderId : 订单id postscript : 点评 price :
		 * 总价 specification : 规格 status_id : 1 -到期 2 - 已购买 store_name :
		 * 商铺名称 uoId : 支付id url : 跳转url
		 */
		public ArrayList<PersonalCenterOrder> orders;
	}

	public static class PersonalCenterOrder {
		public String businees_cat_id;
		public String business_title;
		public String comments;
		public String icon;
		public String payOrderId;
		public String postscript;
		public String price;
		/**
		 * These are name/value pairs of this file's DataFlowSpec. PersonalCenterMusicBean declares
		 * its own DataFlowSpec with the same fields, but the two types are not interchangeable.
		 */
		public ArrayList<DataFlowSpec> specification;
		/**
		 * 1 过期 2 成功
		 */
		public String status_id;
		public String store_name;
		public String uoId;
		public String url;
	}

	public static class DataFlowSpec {
		public String spec_name;
		public String spec_value;
	}
}
