/*
 * Lists activities under data. Each activity carries dates, URLs, a content list and the dealers
 * taking part, all as strings or lists of strings and objects.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class PromotionBean {

	public PromotionData data;
	public String req_id;

	public static class PromotionData {
		public ArrayList<ActivityData> activities;
	}

	public static class ActivityData {
		/**
		 * 活动类型B01-活动；B04-优惠
		 */
		public String activity_class_code;
		/**
		 * An ordered list of strings, so content parts keep the order in which they were added.
		 */
		public ArrayList<String> activity_content;
		public String activity_id;
		public String activity_introduce;
		public String activity_name;
		/**
		 * 大类代Code
		 */
		public String activity_type_code;
		public String activity_web_url;
		public String end_date;
		public ArrayList<ParticipateDealer> participate_dealers;
		public String start_date;
		/**
		 * 1 有效2 下架
		 */
		public String status;
		public String url;
	}

	public static class ParticipateDealer {
		public String asc_code;
		public String asc_fullname;
		public String company_address;
		public String hot_line;
	}
}
