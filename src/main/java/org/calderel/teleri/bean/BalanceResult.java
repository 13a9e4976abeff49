/*
 * Holds a balance as four strings: amount, freezed_amount, viable_amount and vin. The amounts stay
 * text, so callers must parse them before any arithmetic, and nothing here relates the three
 * amounts to each other.
 */
package org.calderel.teleri.bean;

public class BalanceResult {
	private String amount;
	private String freezed_amount;
	private String viable_amount;
	private String vin;

	public String getAmount() {
		return amount;
	}

	public String getFreezed_amount() {
		return freezed_amount;
	}

	public String getViable_amount() {
		return viable_amount;
	}

	public String getVin() {
		return vin;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFreezed_amount(String freezed_amount) {
		this.freezed_amount = freezed_amount;
	}

	public void setViable_amount(String viable_amount) {
		this.viable_amount = viable_amount;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}
}
