/*
 * Carries one order record under data as public string fields plus a specification list of
 * name/value pairs, beside req_id.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PersonalCenterMusicBean {

	public String req_id;

	public PersonalCenterMusicData data;

	public static class PersonalCenterMusicData {
		/**
		 * business_title : 业务名称 order_cat_id : 订单种类 postscript : 点评
		 * specification : 规格 status_id : 付款状态 uoId : 支付Id
		 */
		public String business_title;
		public String create_time;
		public String icon;
		public String order_cat_id;
		public String payOrderId;
		public String payTime;
		public String postscript;
		public String price;
		public ArrayList<DataFlowSpec> specification;
		public String status_id;
		public String store_name;
		public String uoId;

		/**
		 * Has the same two fields as PersonalCenterAllOrdersBean.DataFlowSpec, but the two are
		 * distinct types and cannot be assigned to each other.
		 */
		public static class DataFlowSpec {
			public String spec_name;
			public String spec_value;
		}
	}
}
