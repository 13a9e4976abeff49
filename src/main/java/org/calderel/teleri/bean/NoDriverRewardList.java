/*
 * Holds three int counters and a list of NoDriverReward entries, each behind a getter and setter.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class NoDriverRewardList {
	/**
	 * The three counters are set independently. Nothing here checks that all_record_number equals
	 * waiting_award_number plus awarded_number, or that it matches the list size.
	 */
	private int all_record_number;
	private int waiting_award_number;
	private int awarded_number;
	private List<NoDriverReward> list;

	public int getAll_record_number() {
		return all_record_number;
	}

	public int getAwarded_number() {
		return awarded_number;
	}

	public List<NoDriverReward> getList() {
		return list;
	}

	public int getWaiting_award_number() {
		return waiting_award_number;
	}

	public void setAll_record_number(int all_record_number) {
		this.all_record_number = all_record_number;
	}

	public void setAwarded_number(int awarded_number) {
		this.awarded_number = awarded_number;
	}

	public void setList(List<NoDriverReward> list) {
		this.list = list;
	}

	public void setWaiting_award_number(int waiting_award_number) {
		this.waiting_award_number = waiting_award_number;
	}
	
}
