/*
 * Nests an int total_mileage under data, which stays null until assigned.
 */
package org.calderel.teleri.bean;

public class TotalMileageBean {
	public TotalMileageData data;
	public String req_id;

	public static class TotalMileageData {
		public int total_mileage;
	}
}
