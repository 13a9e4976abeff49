/*
 * Keeps the reward list as one raw string, so splitting on commas and the empty check are left to
 * callers.
 */
package org.calderel.teleri.bean;

/**
 * 待领取的停车奖励：result 是逗号分隔的奖励编号，空串表示没有
 */
public class NoDriverWaitingRewardData {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
