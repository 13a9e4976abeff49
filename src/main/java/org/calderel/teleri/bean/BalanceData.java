/*
 * Wraps one BalanceResult; result stays null until setResult is called.
 */
package org.calderel.teleri.bean;

public class BalanceData {
	private BalanceResult result;

	public BalanceResult getResult() {
		return result;
	}

	public void setResult(BalanceResult result) {
		this.result = result;
	}

}
