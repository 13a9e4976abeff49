/*
 * Holds a pvCode string and an isRight flag that starts false; the flag's accessors are named
 * isRight and setRight.
 */
package org.calderel.teleri.bean;

public class CheckPinCodeResetData {
	private String pvCode;
	private boolean isRight;

	public String getPvCode() {
		return pvCode;
	}

	public boolean isRight() {
		return isRight;
	}

	public void setPvCode(String pvCode) {
		this.pvCode = pvCode;
	}

	public void setRight(boolean isRight) {
		this.isRight = isRight;
	}

}
