/*
 * Holds two string values, all_safe_drive_point and yesterday_earn_point, which keep whatever text
 * was set, with no numeric range or format enforced here.
 */
package org.calderel.teleri.bean;

public class SafeDriverYestodayRewardSummary {

	private String all_safe_drive_point;
	private String yesterday_earn_point;

	public String getAll_safe_drive_point() {
		return all_safe_drive_point;
	}

	public String getYesterday_earn_point() {
		return yesterday_earn_point;
	}

	public void setAll_safe_drive_point(String all_safe_drive_point) {
		this.all_safe_drive_point = all_safe_drive_point;
	}

	public void setYesterday_earn_point(String yesterday_earn_point) {
		this.yesterday_earn_point = yesterday_earn_point;
	}
}
