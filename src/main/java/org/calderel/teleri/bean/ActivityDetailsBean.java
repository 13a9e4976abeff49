/*
 * Describes a response carrying an activity list: req_id, then data, whose activities list holds
 * one ActivityDto per activity.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 获取活动列表
 */
public class ActivityDetailsBean {
	public String req_id;
	public ActivityDetailsData data;

	public static class ActivityDetailsData {
		public ArrayList<ActivityDto> activities;
	}

	public static class ActivityDto {
		public String activity_id;
		public String activity_name;
		public String activity_class_code;
		public String activity_type_code;
		public String start_date;
		public String end_date;
		public String url;
		public String status;// 1、未开始，2、进行中，3、已结束
		public String activity_web_url;
		public String activity_introduce;
		/**
		 * Declared Object, so callers must check its runtime type before casting.
		 */
		public Object activity_content;
	}

}
