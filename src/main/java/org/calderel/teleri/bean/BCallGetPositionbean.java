/*
 * Carries a rescue-vehicle position query result: req_id, err_resp, and the position itself as a
 * PoiBean in data, filled either through the three-argument constructor or setter by setter.
 */
package org.calderel.teleri.bean;

/***
 * 救援车辆位置查询结果
 */
public class BCallGetPositionbean {
	    private String req_id;
	    private ErrorResponse err_resp;
		private PoiBean data;
		public BCallGetPositionbean() {
			super();
		}
		public BCallGetPositionbean(String req_id, ErrorResponse err_resp,
				PoiBean data) {
			super();
			this.req_id = req_id;
			this.err_resp = err_resp;
			this.data = data;
		}
		public PoiBean getData() {
			return data;
		}
		public ErrorResponse getErr_resp() {
			return err_resp;
		}
		public String getReq_id() {
			return req_id;
		}
		public void setData(PoiBean data) {
			this.data = data;
		}
		public void setErr_resp(ErrorResponse err_resp) {
			this.err_resp = err_resp;
		}
		public void setReq_id(String req_id) {
			this.req_id = req_id;
		}
		/**
		 * Nested err_resp and data print through their own toString, and a null field prints as
		 * null.
		 */
		@Override
		public String toString() {
			return "BCallGetPositionbean [req_id=" + req_id + ", err_resp="
					+ err_resp + ", data=" + data + "]";
		}
}
