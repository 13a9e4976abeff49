package org.calderel.teleri.bean;

import java.util.List;

public class ChangeSummaryData {
	/**
	 * The field is package-private, so classes in this package can reach it without the accessors.
	 */
	List<ChangeSummaryItem> result;

	/**
	 * @return the result
	 */
	public List<ChangeSummaryItem> getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<ChangeSummaryItem> result) {
		this.result = result;
	}

}
