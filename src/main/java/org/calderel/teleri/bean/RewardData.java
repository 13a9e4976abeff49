/*
 * Wraps a single float earn_point, which reads 0.0 until set.
 */
package org.calderel.teleri.bean;

public class RewardData {
	private float earn_point;

	public float getEarn_point() {
		return earn_point;
	}

	public void setEarn_point(float earn_point) {
		this.earn_point = earn_point;
	}
	

}
