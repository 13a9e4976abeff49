/*
 * Public-field holder nesting data, then StoreDetailData.dealer_info, a Dealerinfo with string
 * details plus the icon and support_brand lists.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class StoreDetailBean {
	public StoreDetailData data;
	public String req_id;

	public static class StoreDetailData {
		public Dealerinfo dealer_info;
	}

	/**
	 * Every field is public and starts null, the two lists included, so readers must check for
	 * null before iterating icon or support_brand.
	 */
	public static class Dealerinfo {
		public String asc_code;
		public String asc_name;
		public String company_address;
		public String asc_status;
		public String business_hour;
		public String distance;
		public String has_activity_ornot;
		public String hot_line;
		public String maintenance_booking;
		public String home_repair_booking;
		public String poi_id;
		public ArrayList<String> icon;
		public String poi_pic;
		public ArrayList<String> support_brand;
	}

}
