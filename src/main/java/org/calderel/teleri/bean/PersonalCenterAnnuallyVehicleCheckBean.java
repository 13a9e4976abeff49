/*
 * Public-field tree for one check order: req_id, then data with contact and plate details, paging
 * counts and a list of OrderProcess steps.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PersonalCenterAnnuallyVehicleCheckBean {

	public String req_id;

	public AnnuallyVehicleCheckData data;

	public static class AnnuallyVehicleCheckData {
		public String contact_phone;
		public String create_date;
		public String license_plate;
		public ArrayList<OrderProcess> orderProcessList;
		/**
		 * 1 未审核 2 审核中 3 审核完成
		 */
		public String order_status;
		public String sp_phone;
		/**
		 * total_count and total_pages are strings, so any paging arithmetic needs parsing first
		 * and a guard for null.
		 */
		public String total_count;
		public String total_pages;

		public static class OrderProcess {
			public String orderid;
			public String validate_comments;
			/**
			 * 1 成功2 拒绝 3 取消
			 */
			public String validate_status;
			public String validate_time;
		}
	}
}
