/*
 * Public-field holder of req_id and a data object with two strings, to_kp and from_kp.
 */
package org.calderel.teleri.bean;

/**
 * 预融电器数据实体类
 *
 */
public class PreFuseTbDataBean {

	public String req_id;
	public PreFuseTbData data;
	

	public static class PreFuseTbData {
		public String to_kp;
		public String from_kp;
	}
}
