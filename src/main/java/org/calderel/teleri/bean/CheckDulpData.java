/*
 * Holds one boolean flag, false until setDulp(true) is called.
 */
package org.calderel.teleri.bean;

public class CheckDulpData {
	private boolean isDulp;

	public boolean isDulp() {
		return isDulp;
	}

	public void setDulp(boolean isDulp) {
		this.isDulp = isDulp;
	}

}
