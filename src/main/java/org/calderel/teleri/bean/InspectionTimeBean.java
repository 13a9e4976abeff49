/*
 * Holds public fields: a request id plus a nested record of three string values.
 */
package org.calderel.teleri.bean;

public class InspectionTimeBean {
	public String req_id;
	public InspectionTimeData data;
	public static class InspectionTimeData{
		public String count_down;
		public String validate_time;
		public String is_warn;
	}
}
