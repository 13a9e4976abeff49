/*
 * Holds a req_id and a CodeData with a nullable Boolean send. Its toString labels output
 * VerifyCodeBean, which is the name of a separate class.
 */
package org.calderel.teleri.bean;

public class VerificationCodeBean {
	public CodeData data;
	public String req_id;

	@Override
	public String toString() {
		return "VerifyCodeBean [data=" + data + ", req_id=" + req_id + "]";
	}

	public static class CodeData {
		public Boolean send;

		@Override
		public String toString() {
			return "CodeData [send=" + send + "]";
		}
	}
}
