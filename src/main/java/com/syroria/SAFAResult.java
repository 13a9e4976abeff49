/*
 * Carries a numeric result code and an optional value; the callers shown treat code 0 as success
 * and read the value only then.
 */
package com.syroria;

public class SAFAResult {

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int errorCode;

	public Object value;

	public SAFAResult(int errorCode, Object value) {
		this.errorCode = errorCode;
		this.value = value;
	}

	/**
	 * Value stays null here; used for failures and for successes with nothing to return.
	 */
	public SAFAResult(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "SAFAResult{errorCode=" + errorCode
				+ ", value=" + value + '}';
	}
}
