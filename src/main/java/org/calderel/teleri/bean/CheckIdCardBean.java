/*
 * Public fields only; isRight defaults to false when never assigned.
 */
package org.calderel.teleri.bean;

public class CheckIdCardBean {

	public String req_id;
	public CheckIdCardData data;

	public static class CheckIdCardData {
		public boolean isRight;
	}
}
