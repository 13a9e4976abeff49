/*
 * Carries two summary values, point_by_safe_drive and safe_drive_mile, both kept as strings, so
 * any numeric parsing or formatting happens outside this class.
 */
package org.calderel.teleri.bean;

public class SafeDriverRewardSummary {
	private String point_by_safe_drive;
	private String safe_drive_mile;

	public String getPoint_by_safe_drive() {
		return point_by_safe_drive;
	}

	public String getSafe_drive_mile() {
		return safe_drive_mile;
	}

	public void setPoint_by_safe_drive(String point_by_safe_drive) {
		this.point_by_safe_drive = point_by_safe_drive;
	}

	public void setSafe_drive_mile(String safe_drive_mile) {
		this.safe_drive_mile = safe_drive_mile;
	}
}
