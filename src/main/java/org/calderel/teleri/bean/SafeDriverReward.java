/*
 * Mutable record of one entry: an id, whole-number drive_mile and drive_score, a float earn_point,
 * and start and end times held as long values.
 */
package org.calderel.teleri.bean;

public class SafeDriverReward {
	private int drive_mile;
	private int drive_score;
	private float earn_point;
	/**
	 * Both time fields are longs that read 0 until set, and nothing here checks that end_time is
	 * not before start_time.
	 */
	private long end_time;
	private String id;
	private long start_time;

	public int getDrive_mile() {
		return drive_mile;
	}

	public int getDrive_score() {
		return drive_score;
	}

	public float getEarn_point() {
		return earn_point;
	}

	public long getEnd_time() {
		return end_time;
	}

	public String getId() {
		return id;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setDrive_mile(int drive_mile) {
		this.drive_mile = drive_mile;
	}

	public void setDrive_score(int drive_score) {
		this.drive_score = drive_score;
	}

	public void setEarn_point(float earn_point) {
		this.earn_point = earn_point;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
}
