/*
 * Holds the status of a bill application: two counts or durations as int, two times as long, and
 * the rest, including pass_time, as strings. There is no constructor beyond the default and no
 * logic, so every field is filled through its setter.
 */
package org.calderel.teleri.bean;

public class BillApplyStatus {
	/**
	 * The int and long fields start at 0 when never set, so a 0 from a getter cannot be told apart
	 * from a value that was never supplied.
	 */
	private int apply_times;
	private long bill_expird_time;
	private long bill_valid_time;
	private String id;
	private int join_duration;
	private String pass_time;
	private String result_desc;
	private String verify_status;
	public int getApply_times() {
		return apply_times;
	}
	public long getBill_expird_time() {
		return bill_expird_time;
	}
	public long getBill_valid_time() {
		return bill_valid_time;
	}
	public String getId() {
		return id;
	}
	public int getJoin_duration() {
		return join_duration;
	}
	public String getPass_time() {
		return pass_time;
	}
	public String getResult_desc() {
		return result_desc;
	}
	public String getVerify_status() {
		return verify_status;
	}
	public void setApply_times(int apply_times) {
		this.apply_times = apply_times;
	}
	public void setBill_expird_time(long bill_expird_time) {
		this.bill_expird_time = bill_expird_time;
	}
	public void setBill_valid_time(long bill_valid_time) {
		this.bill_valid_time = bill_valid_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJoin_duration(int join_duration) {
		this.join_duration = join_duration;
	}
	public void setPass_time(String pass_time) {
		this.pass_time = pass_time;
	}
	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}
	public void setVerify_status(String verify_status) {
		this.verify_status = verify_status;
	}
}
