/*
 * Fuse status response whose payload holds one nullable flag.
 */
package org.calderel.teleri.bean;

/**
 * 首页，保险熔丝状态查询bean
 * 
 */
public class FuseTbDataBean {
	public String req_id;
	public FuseTbData data;
	public static class FuseTbData {
		
		/**
		 * A Boolean wrapper, so it can be null, which is distinct from false.
		 */
		public Boolean isFused;
	}
}
