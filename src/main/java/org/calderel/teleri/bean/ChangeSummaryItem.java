package org.calderel.teleri.bean;

/**
 * summary_point is a float that defaults to 0 when never set, so an absent point reads as 0. The
 * other fields stay null until set.
 */
public class ChangeSummaryItem {
	private String caused_code;
	private String caused_name;
	private String change_type;
	private float summary_point;

	/**
	 * @return the caused_code
	 */
	public String getCaused_code() {
		return caused_code;
	}

	/**
	 * @return the caused_name
	 */
	public String getCaused_name() {
		return caused_name;
	}

	/**
	 * @return the change_type
	 */
	public String getChange_type() {
		return change_type;
	}

	/**
	 * @return the summary_point
	 */
	public float getSummary_point() {
		return summary_point;
	}

	/**
	 * @param caused_code the caused_code to set
	 */
	public void setCaused_code(String caused_code) {
		this.caused_code = caused_code;
	}

	/**
	 * @param caused_name the caused_name to set
	 */
	public void setCaused_name(String caused_name) {
		this.caused_name = caused_name;
	}

	/**
	 * @param change_type the change_type to set
	 */
	public void setChange_type(String change_type) {
		this.change_type = change_type;
	}

	/**
	 * @param summary_point the summary_point to set
	 */
	public void setSummary_point(float summary_point) {
		this.summary_point = summary_point;
	}

}
