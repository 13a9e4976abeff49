/*
 * Its only constructor takes both values, so driveKm and advice are set together; the fields stay
 * public.
 */
package org.calderel.teleri.bean;

/**
 * 自由检测——检测结果
 * 
 */
public class CheckResultBean {

	/**
	 * 车辆已行驶公里
	 */
	public String driveKm;

	/**
	 * 检测建议
	 */
	public String advice;

	public CheckResultBean(String driveKm, String advice) {
		super();
		this.driveKm = driveKm;
		this.advice = advice;
	}
}
