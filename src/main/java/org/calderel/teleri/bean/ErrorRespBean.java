/*
 * Error response with a request id and a nested ErrorData code and message.
 */
package org.calderel.teleri.bean;

/**
 *  
 * 错误响应bean
 */
public class ErrorRespBean {
	public String req_id;
	public ErrorData err_resp;
	
	/**
	 * Prints err_resp through ErrorData.toString, or as "null" when it is absent.
	 */
	@Override
	public String toString() {
		return "ErrorRespBean [err_resp=" + err_resp + ", req_id=" + req_id
				+ "]";
	}

	
	public static class ErrorData {
		public String code;
		public String msg;
		@Override
		public String toString() {
			return "ErrorData [code=" + code + ", msg=" + msg + "]";
		}
		
	}
}
