package org.calderel.teleri.bean;

/**
 * Result of a password change: whether the server changed it
 */
public class ChangePasswordStatus {
	private boolean changed;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
