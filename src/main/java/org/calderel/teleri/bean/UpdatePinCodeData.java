/*
 * A single changed flag. A missing value reads as false, the same as a refused change.
 */
package org.calderel.teleri.bean;

/**
 * 修改 PIN 码的结果
 */
public class UpdatePinCodeData {
	private boolean changed;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
