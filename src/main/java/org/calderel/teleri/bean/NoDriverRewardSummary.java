/*
 * Holds two String values, point_by_no_dirve and waiting_award_number. waiting_award_number is
 * text here but an int in NoDriverRewardList, so callers must convert between the two.
 */
package org.calderel.teleri.bean;

public class NoDriverRewardSummary {
	private String point_by_no_dirve;
	private String waiting_award_number;

	public String getPoint_by_no_dirve() {
		return point_by_no_dirve;
	}

	public String getWaiting_award_number() {
		return waiting_award_number;
	}

	public void setPoint_by_no_dirve(String point_by_no_dirve) {
		this.point_by_no_dirve = point_by_no_dirve;
	}

	public void setWaiting_award_number(String waiting_award_number) {
		this.waiting_award_number = waiting_award_number;
	}
	
}
