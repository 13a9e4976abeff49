/*
 * Tips response holding a request id and a list of tip entries.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 获取贴士的bean
 * 
 */
public class DrivingTipsBean {
	public String req_id;
	public ArrayList<DrivingTipsData> data;
	public static class DrivingTipsData {
		/**
		 * Starts at 1 for every new entry unless it is overwritten. showAll starts as false.
		 */
		public int state = 1;
		public boolean showAll;//是否显示全部
		public String subject;
		public String type;
		public String content;
	}
}
