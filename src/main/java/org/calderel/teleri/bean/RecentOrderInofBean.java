/*
 * Nests name and tel strings two levels down, under data.recent_order_userinfo, beside req_id.
 */
package org.calderel.teleri.bean;

public class RecentOrderInofBean {

	public RecentOrderInfoData data;
	public String req_id;

	public static class RecentOrderInfoData {
		public RecentOrderUserInfo recent_order_userinfo;
	}

	public static class RecentOrderUserInfo {
		public String name;
		public String tel;
	}
}
