/*
 * Holds one reward record: a String id, award status and earned points, plus two long time values,
 * draw_time and no_drive_time, each behind a getter and setter.
 */
package org.calderel.teleri.bean;

public class NoDriverReward {
	private String id;
	/**
	 * Both long times default to 0 when unset; this class defines no unit for them.
	 */
	private long draw_time;
	private String award_status;
	private long no_drive_time;
	private String earn_point;

	public String getAward_status() {
		return award_status;
	}

	public long getDraw_time() {
		return draw_time;
	}

	public String getEarn_point() {
		return earn_point;
	}

	public String getId() {
		return id;
	}

	public long getNo_drive_time() {
		return no_drive_time;
	}

	public void setAward_status(String award_status) {
		this.award_status = award_status;
	}

	public void setDraw_time(long draw_time) {
		this.draw_time = draw_time;
	}

	public void setEarn_point(String earn_point) {
		this.earn_point = earn_point;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNo_drive_time(long no_drive_time) {
		this.no_drive_time = no_drive_time;
	}

}
