/*
 * Groups a time string, a location string and a list of MomentsGridData entries, set through the
 * full constructor or one by one through setters.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class MomentsListData {

	private String time;
	private String location;
	private List<MomentsGridData> gridData;

	public MomentsListData() {
	}

	public MomentsListData(String time, String location,
			List<MomentsGridData> gridData) {
		super();
		this.time = time;
		this.location = location;
		// The list is kept by reference, so later changes made by the caller show through
		// getGridData.
		this.gridData = gridData;
	}

	public List<MomentsGridData> getGridData() {
		return gridData;
	}

	public String getLocation() {
		return location;
	}

	public String getTime() {
		return time;
	}

	public void setGridData(List<MomentsGridData> gridData) {
		this.gridData = gridData;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
