/*
 * Holds the list of SafeDriverReward entries, and the setter stores the given list reference
 * without copying it.
 */
package org.calderel.teleri.bean;

import java.util.List;

public class SafeDriverRewardData {
	private List<SafeDriverReward> result;

	public List<SafeDriverReward> getResult() {
		return result;
	}

	public void setResult(List<SafeDriverReward> result) {
		this.result = result;
	}

}
