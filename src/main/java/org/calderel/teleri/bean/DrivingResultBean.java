/*
 * Driving result response: an overall score and level plus five sub-scores and an update time.
 */
package org.calderel.teleri.bean;

/**
 * 获取驾驶结果bean
 * 
 */
public class DrivingResultBean {
	public String req_id;
	public DrivingResultData data;

	public static class DrivingResultData {
		public int score;
		public String level;
		public int civilization_driving_score;
		public int green_driving_score;
		public int driving_safety_score;
		public int car_residual_score;
		public int car_cost_score;
		/**
		 * The update time is kept as a String, unparsed.
		 */
		public String update_time;
	}
}
