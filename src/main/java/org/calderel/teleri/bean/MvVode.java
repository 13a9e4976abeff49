/*
 * Holds one mv_code string behind a getter and setter.
 */
package org.calderel.teleri.bean;

public class MvVode {
	private String mv_code;

	public String getMv_code() {
		return mv_code;
	}

	public void setMv_code(String mv_code) {
		this.mv_code = mv_code;
	}
}
